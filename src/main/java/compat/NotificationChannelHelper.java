/*
 * Builds the high-importance channel that push notifications use and applies its description,
 * badge, light, light colour and vibration settings one call at a time. Each setter changes the
 * object that createChannel returned, so the settings matter only if that same object is later
 * handed to NotificationManager.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The push notifications' channel my_channel_01 and its settings.
 */
public final class NotificationChannelHelper {
    /**
     * PushTest expects posted notifications to carry this id.
     */
    public static final String CHANNEL_ID = "my_channel_01";

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Notificações", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setDescription(NotificationChannel channel) {
        channel.setDescription("Avisos do Portal do Funcionário");
    }

    public static void setShowBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
