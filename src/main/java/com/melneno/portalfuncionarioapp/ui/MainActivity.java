/*
 * Hosts the portal in a WebView and checks the device before showing it. onCreate calls
 * finishAndRemoveTask on rooted or emulated devices. It does the same when developer settings are
 * on and the configured base URL is the production one or cannot be read. It then saves
 * notification extras and asks for notification permission on Android 13 and later. An incoming
 * deep link becomes a destination for NativeBridge. Last, it configures the WebView and loads a
 * bundled connecting page. Back is handled through a session-validation URL instead of WebView
 * history. Permission and file-chooser results go back to the bridge, to the pending file
 * callback, or to toast messages.
 */
package com.melneno.portalfuncionarioapp.ui;

import com.melneno.portalfuncionarioapp.R;
import crypto.UrlUtils;
import security.RootDetector;
import storage.AppPreferences;
import web.FileDownloadListener;
import web.LongClickBlocker;
import web.PortalChromeClient;
import web.PortalWebViewClient;
import webbridge.NativeBridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melneno.portalfuncionarioapp.push.MyFirebaseMessagingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public class MainActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    public NativeBridge webInterface;
    public WebView webView;
    /**
     * A pending file-chooser callback. onActivityResult answers it once for request code 1 and
     * then clears it.
     */
    public ValueCallback<Uri[]> mUploadMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results with other request codes, or with no pending callback, are left to the
        // superclass only.
        if(requestCode == 1 && mUploadMessage != null){


            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();

                    if (dataString != null) {
                        // A single picked file arrives as the intent's data URI, and that takes
                        // precedence over clip data.
                        results = new Uri[]{Uri.parse(dataString)};
                    }else if(intent.getClipData() != null){

                        // A multiple selection arrives as ClipData instead. For example, three
                        // picked files give a three-element array filled in pick order.
                        results = new Uri[intent.getClipData().getItemCount()];

                        for(int count=0;count<=intent.getClipData().getItemCount()-1;count++){

                            results[count] = intent.getClipData().getItemAt(count).getUri();
                        }


                    }
                }
            }

            // Null covers a cancelled pick, a missing result intent and a result with no URIs. The
            // callback is answered and then dropped, so the next chooser starts with a new one.
            mUploadMessage.onReceiveValue(results);
            mUploadMessage = null;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppPreferences.init(this);

        // The client is auto-managed by this activity, which is also its connection-failure
        // listener. onConnectionFailed is empty, so failures are ignored.
        new GoogleApiClient.Builder(this)
                .addApi(H1.a_2.a)
                .enableAutoManage(this, this)
                .build();

        boolean isRootedOrEmulator = new RootDetector(this,false).isRooted();

        if(isRootedOrEmulator){
            Toast.makeText(MainActivity.this, getString(R.string.error_root),Toast.LENGTH_LONG).show();
            finishAndRemoveTask();
        }


        // Reads the system flag with 0 as the default, so a device without the setting counts as
        // having developer settings off.
        boolean isDeveloperSettings = Settings.Secure.getInt(getContentResolver(),Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED,0) == 1;


        boolean urlProducao = false;

        try {
            urlProducao = "https://app.workflow.example/PortalFuncionarioApp".equals(UrlUtils.getBaseUrl(this));

        }catch (IOException e){
            Log.e("MainActivity","Erro ao validar ambiente");
            // When the base URL cannot be read, the app assumes production, so the
            // developer-settings check below still applies.
            urlProducao = true;
        }


        if(urlProducao){
            if(isDeveloperSettings){
                Toast.makeText(MainActivity.this,getString(R.string.error_developer_settings),Toast.LENGTH_LONG).show();
                finishAndRemoveTask();

            }
        }




        setContentView(R.layout.activity_main);

        Intent intent = getIntent();


        if(intent != null ){

            String parametrosAdicionais = intent.getStringExtra("parametros_adicionais");

            // Saves the extra that MyFirebaseMessagingService attaches. A launch without that
            // extra passes null, since getStringExtra returns null for a missing key.
            AppPreferences.put(parametrosAdicionais,"infoAdicional");

        }

        webView = findViewById(R.id.webview);
        webInterface =
            new NativeBridge(MainActivity.this,webView,webView.getContext());



        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

            // POST_NOTIFICATIONS is a runtime permission only from API 33. The answer to the
            // request below arrives in onRequestPermissionsResult as request code 5.
            boolean temPermissao = (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);


            if(temPermissao){
                MyFirebaseMessagingService push = new MyFirebaseMessagingService();
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                });

            }else{
                ActivityCompat.requestPermissions(MainActivity.this,new String[]{"android.permission.POST_NOTIFICATIONS"},5);
            }
        }

        android.net.Uri data = intent.getData();

        if(data != null){

            String destino = "";

            // A videochamada path keeps the path without slashes plus the meeting id. For example,
            // /videochamada?idReuniao=42 gives "videochamada?idReuniao=42".
            if(data.getPath().contains("videochamada")){

                destino = data.getPath().replace("/","") + "?idReuniao="+data.getQueryParameter("idReuniao");


            }else{
                // Any other link uses its host and its last path segment as a token. For example,
                // a link with host portal and path /abc gives "portal?token=abc".
                destino = data.getHost() + "?token=" + data.getLastPathSegment();
            }

            webInterface.setUrlDestino(destino);

        }


        webView.setLongClickable(false);

        // Exposes NativeBridge to page scripts under the name MaestroInterface, before any page is
        // loaded.
        webView.addJavascriptInterface(webInterface, "MaestroInterface");

        webView.setOnLongClickListener(new LongClickBlocker());

        webView.setWebViewClient(new PortalWebViewClient());

        webView.setDownloadListener(new FileDownloadListener(MainActivity.this));

        webView.setWebChromeClient(new PortalChromeClient(MainActivity.this));



        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);


        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Scripts in file URLs may not reach other files or other origins, while loading file and
        // content URLs stays enabled.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);


        // The first page is a bundled asset; this method never loads the remote base URL itself.
        webView.loadUrl("file:///android_asset/connecting.html");



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // A repeat count of 0 reacts only to the first event of a press, not to the auto-repeats
        // sent while the key is held.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {

            try {

            String urlAtual = webView.getUrl();

                // On any page other than login and home, Back loads the session-validation URL
                // instead of walking WebView history. On login or home it closes the activity.
                if(!urlAtual.equals(UrlUtils.getLoginUrl(webView.getContext()))){


                    Context context = webView.getContext();
                    // URLs are built once from the base URL and cached
                    if (UrlUtils.homeUrl == null) {
                        UrlUtils.homeUrl = UrlUtils.getBaseUrl(context) + "/home";
                    }


                    if (!urlAtual.equals(UrlUtils.homeUrl)) {

                        if (UrlUtils.sessionValidateUrl == null) {
                            UrlUtils.sessionValidateUrl = UrlUtils.getBaseUrl(context) + "/sessionValidate";
                        }

                        webView.loadUrl(UrlUtils.sessionValidateUrl);

                        // Consumes the key so that the activity stays open while the validation
                        // page loads.
                        return true;
                    }

                }

                // Reached on the login page or on the home page.
                finish();

            }


            catch (IOException ioException){
                // If a URL cannot be built, Back asks for confirmation before closing instead of
                // navigating.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Aviso");
                builder.setMessage("Deseja encerrar o aplicativo ?");
                builder.setIcon(R.mipmap.ic_launcher);

                String textoOpcao1 = "Sim";
                String textoOpcao2 = "Não";


                builder.setPositiveButton(textoOpcao1, new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        finish();

                    }


                });

                builder.setNegativeButton(textoOpcao2, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // "Não" only closes the dialog and leaves the current page as it is.
                        dialogInterface.dismiss();

                    }



                });

                AlertDialog window = builder.create();


                window.show();
            }

        }

        // Back is always reported as handled, even after finish or the dialog, so the system never
        // applies its own Back. Other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }



    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Code 1 is answered to the bridge as a geolocation result, and both of the first two
        // grants must be true. A result with fewer than two entries, such as an interrupted
        // request, sends nothing.
        if (requestCode == 1) {


            if (grantResults.length > 1) {

                webInterface.receiveGeolocationRequestPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED);


            }

        }else if(requestCode == 2){

            // Code 2 is the upload case. It rechecks the current grants instead of reading
            // grantResults, so it reflects permissions however they were granted.
            if(hasMediaAccess() && ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"Permissão concedida. Realize agora o seu Upload.",Toast.LENGTH_LONG).show();
            }else{
                // From Android 13, media and camera are reported separately, so a user missing
                // both sees two toasts; older versions show one combined message.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

                    if(!hasMediaAccess()){
                        Toast.makeText(this,"Para realizar Upload é preciso liberar acesso às mídias do seu dispositivo",Toast.LENGTH_LONG).show();

                    }

                    if(ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED){
                        Toast.makeText(this,"Para realizar Upload é preciso liberar acesso à câmera do seu dispositivo",Toast.LENGTH_LONG).show();

                    }


                }else{
                    Toast.makeText(this,"Para realizar Upload é preciso liberar acesso ao armazenamento e câmera de seu dispositivo",Toast.LENGTH_LONG).show();

                }


            }


        }else if(requestCode == 3){

            // Code 3 is the download case, which needs media access only.
            if(hasMediaAccess()){
                Toast.makeText(this,"Permissão concedida. Clique novamente no link para iniciar o Download.",Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this,"Para realizar Download é preciso liberar acesso ao armazenamento de seu dispositivo",Toast.LENGTH_LONG).show();

            }

        }else if (requestCode == 5) {

            // Code 5 answers the request made in onCreate. Only a granted permission is
            // acknowledged; a refusal shows nothing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

                if(ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "Permissão concedida, o aplicativo irá enviar as notificações",Toast.LENGTH_LONG).show();
                }
            }
        }


    }



    /**
     * On Android 13 and later, either partial visual selection or full image access counts as
     * media access. Before that, both external-storage read and write must be granted; for
     * example, read alone returns false.
     */
    public boolean hasMediaAccess(){

        boolean hasMediaAccess = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

            hasMediaAccess = (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED);


        }else{
            boolean writeExternalStorage = (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
            boolean readExternalStorage = (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);

            hasMediaAccess = (writeExternalStorage && readExternalStorage);

        }


        if(!hasMediaAccess){
            return false;
        }else{
            return true;
        }

    }



}
