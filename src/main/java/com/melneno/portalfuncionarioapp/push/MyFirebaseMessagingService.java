/*
 * Turns each incoming push message's data payload into a system notification, and keeps the latest
 * messaging token in app preferences. onMessageReceived reads title, message and
 * aditional_parameters from the data map. On Android 8.0 and later it registers the notification
 * channel first. It then posts a notification whose tap opens MainActivity with the extra
 * parametros_adicionais, on top of a back stack built from that activity's declared parents.
 * onNewToken replaces any stored registrationId with the new token.
 */
package com.melneno.portalfuncionarioapp.push;

import compat.NotificationChannelHelper;

import storage.AppPreferences;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melneno.portalfuncionarioapp.R;
import com.melneno.portalfuncionarioapp.ui.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {



        // Only the data map is read, not a notification block, so all shown text comes from data
        // keys; a missing title or message key leaves that text null.
        Map<String, String> payloadData = remoteMessage.getData();
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels exist only from API 26; on older versions the platform ignores the channel id
        // given to the builder below.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = NotificationChannelHelper.createChannel();
            //Essa descrição aparece na tela de settings do app
            NotificationChannelHelper.setDescription(channel);

            //Definimos se devem aparecer smallBudges com mensagens não lidas naquele canal
            NotificationChannelHelper.setShowBadge(channel);

            //Definir se o led de mensagens deve aparecer nessas notificações
            NotificationChannelHelper.enableLights(channel);

            NotificationChannelHelper.setLightColor(channel);

            //Definimos o padrão de vibração no nosso dispositivo
            long[] mVibratePattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};

            channel.setVibrationPattern(mVibratePattern);

            NotificationChannelHelper.enableVibration(channel);
            // The channel is registered again on every message; the platform keeps a channel's
            // user-changed settings when an existing id is created again.
            notificationManager.createNotificationChannel(channel);

        }
        Intent notificationIntent = new Intent(this, MainActivity.class);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),"my_channel_01");



        notificationBuilder.setSmallIcon(R.drawable.ic_notificacoes);

        notificationBuilder.setContentTitle(payloadData.get("title"));
        notificationBuilder.setContentText(payloadData.get("message"));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_notificacao_grande));
        notificationBuilder.setSound(soundUri);

        // An absent key becomes an empty string, so MainActivity stores "" rather than null under
        // infoAdicional when it is opened from this notification.
        notificationIntent.putExtra("parametros_adicionais",payloadData.get("aditional_parameters") != null ? payloadData.get("aditional_parameters") : "");

        // The stack puts MainActivity's declared parent activities beneath it, so Back from the
        // screen opened by the tap passes through them.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap carries the parameters of the latest message.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);


        // With the fixed id 234, each new message replaces the notification already shown instead
        // of adding another.
        notificationManager.notify(234,notificationBuilder.build());


    }

    @Override
    public void onNewToken(String token) {
        Log.d("TAG", "Refreshed token: " + token);
        // init comes before the store access below, matching the order used in
        // MainActivity.onCreate.
        AppPreferences.init(this);

        if(AppPreferences.store.get("registrationId") != null){
            AppPreferences.store.delete("registrationId");
        }
        // The argument order is value first, then key.
        AppPreferences.put(token,"registrationId");

    }
}
