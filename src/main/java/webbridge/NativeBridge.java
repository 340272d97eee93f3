package webbridge;

import crypto.UrlUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melneno.portalfuncionarioapp.telemedicina.CameraActivity;
import com.melneno.portalfuncionarioapp.ui.MainActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import storage.AppPreferences;
import security.RootDetector;
import system.SystemProperties;

public final class NativeBridge {
  public final String[] audioPermissions = {"android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO"};
  
  public final MainActivity activity;
  
  public final Context appContext;
  
  public final WebView webView;
  
  /** The page's pending geolocation prompt, answered once the location permission result is in. */
  public String geolocationOrigin;

  public GeolocationPermissions.Callback geolocationCallback;

  public NativeBridge(MainActivity paramMainActivity, WebView paramWebView, Context paramContext) {
    this.activity = paramMainActivity;
    this.appContext = paramContext;
    this.webView = paramWebView;
  }
  
  public void receiveGeolocationRequestPermissionResult(boolean granted) {
    if (this.geolocationCallback != null) {
      this.geolocationCallback.invoke(this.geolocationOrigin, granted, false);
      this.geolocationCallback = null;
    }
  }

  @JavascriptInterface
  public void closeApp() {
    this.activity.finishAndRemoveTask();
  }
  
  @JavascriptInterface
  public boolean comparaVersoes(String paramString) {
    return paramString.equals("1.0");
  }
  
  @JavascriptInterface
  public void criarSessaoTelemedicina(String paramString) {
    try {
      if (paramString == null) {
        Toast.makeText(this.appContext, "Ocorreu um erro, durante processar a criação da reunião, favor tentar novamente", Toast.LENGTH_LONG).show();
        return;
      } 
      Intent intent = new Intent(this.appContext, CameraActivity.class);
      intent.putExtra("MEETING_RESPONSE", paramString);
      this.activity.startActivity(intent);
      return;
    } catch (Exception exception) {
      Toast.makeText(this.appContext, "Ocorreu um erro, durante processar a criação da reunião, favor tentar novamente", Toast.LENGTH_LONG).show();
      return;
    } catch (Error error) {
      Toast.makeText(this.appContext, "Seu dispositivo não suportou criar a reunião, recomendado limpar o cache.", Toast.LENGTH_LONG).show();
    } 
  }
  
  @JavascriptInterface
  public void finalizarApp() {
    this.activity.finish();
  }
  
  @JavascriptInterface
  public String getAppUrl() throws IOException {
    return UrlUtils.resolveAppUrl(this.appContext);
  }
  
  @JavascriptInterface
  public String getInfoAdicional() {
    return (String)AppPreferences.store.get("infoAdicional");
  }
  
  @JavascriptInterface
  public String getRegistrationID() {
    return (String)AppPreferences.store.get("registrationId");
  }
  
  @JavascriptInterface
  public String getSecurityHash() {
    return "TokenSecurityHash";
  }
  
  @JavascriptInterface
  public String getStatusUrl() throws IOException {
    if (UrlUtils.statusUrl == null) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(UrlUtils.resolveBaseUrl(this.appContext));
      stringBuilder.append("/status");
      UrlUtils.statusUrl = stringBuilder.toString();
    } 
    return UrlUtils.statusUrl;
  }
  
  @JavascriptInterface
  public String getUrlDestino() {
    return (String)AppPreferences.store.get("urlDestino");
  }
  
  @JavascriptInterface
  public String getUserToken() {
    return (String)AppPreferences.store.get("userToken");
  }
  
  @JavascriptInterface
  public String getValidacaoTokenUrl() throws IOException {
    String str1 = UrlUtils.resolveAppUrl(this.appContext);
    String str2 = getUrlDestino();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(str1);
    stringBuilder.append(str2);
    return stringBuilder.toString();
  }
  
  @JavascriptInterface
  public boolean isCameraPermissionGranted() {
    boolean bool = true;
    return (ContextCompat.checkSelfPermission(this.appContext, "android.permission.CAMERA") != 0) ? false : bool;
  }
  
  @JavascriptInterface
  public boolean isGeolocationPermissionGranted() {
    boolean bool;
    Context context = this.appContext;
    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || 
      
      ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @JavascriptInterface
  public boolean isLocationGpsEnabled() {
    return ((LocationManager)this.appContext.getSystemService("location")).isProviderEnabled("gps");
  }
  
  @JavascriptInterface
  public boolean isPermissaoAudioConcedida() {
    Context context = this.appContext;
    boolean bool;
    if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0 && 
      ContextCompat.checkSelfPermission(context, "android.permission.MODIFY_AUDIO_SETTINGS") == 0) {
      bool = true;
    } else {
      bool = false;
    } 
    if (!bool)
      ActivityCompat.requestPermissions(this.activity, this.audioPermissions, 1); 
    return bool;
  }
  
  @JavascriptInterface
  public boolean isRooted() {
    boolean bool = true;
    if (!(new RootDetector(this.appContext, false)).checkRoot())
      try {
        String str1 = SystemProperties.get("ro.hardware");
        String str2 = SystemProperties.get("ro.kernel.qemu");
        String str3 = SystemProperties.get("ro.product.model");
        int i;
        if (str2.length() > 0) {
          i = 1;
        } else {
          i = 0;
        } 
        boolean bool1 = str1.contains("goldfish");
        boolean bool2 = str3.equals("sdk");
        if (i == 0 && !bool1) {
          bool = bool2;
          return bool;
        } 
      } catch (Exception exception) {
        Log.d("a", "Failed to check enviroment", exception);
        bool = false;
      }  
    return bool;
  }
  
  @JavascriptInterface
  public boolean isStoragePermissionsGranted() {
    int i = Build.VERSION.SDK_INT;
    boolean bool = true;
    Context context = this.appContext;
    if (i >= 33)
      return (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") != 0) ? false : bool; 
    return (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) ? false : ((
      ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) ? false : bool);
  }
  
  @JavascriptInterface
  public boolean isVisualizadoBoasVindas() {
    return (AppPreferences.store.get("boasVindas") == null) ? false : 
      ((Boolean)AppPreferences.store.get("boasVindas")).booleanValue();
  }
  
  @JavascriptInterface
  public void removeData() {
    boolean bool;
    if (AppPreferences.store.get("boasVindas") == null) {
      bool = false;
    } else {
      bool = ((Boolean)AppPreferences.store.get("boasVindas")).booleanValue();
    } 
    AppPreferences.store.clear();
    AppPreferences.put(bool, "boasVindas");
  }
  
  @JavascriptInterface
  public void removeInfoAdicional() {
    AppPreferences.put("", "infoAdicional");
  }
  
  @JavascriptInterface
  public void removeUrlDestino() {
    AppPreferences.store.delete("urlDestino");
  }
  
  @JavascriptInterface
  public void salvarVisualizacaoBoasVindas() {
    AppPreferences.put(Boolean.valueOf(true), "boasVindas");
  }
  
  @JavascriptInterface
  public void setInfoCompartilhar(String paramString1, String paramString2, String paramString3) {
    MainActivity mainActivity = this.activity;
    try {
      byte[] arrayOfByte = Base64.decode(paramString1, 0);
      if (!isPlainFileName(paramString2) || !isPlainFileName(paramString3))
        throw new IOException("Invalid file name");
      File file = File.createTempFile(paramString2, "." + paramString3, mainActivity.getCacheDir());
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
      try {
        bufferedOutputStream.write(arrayOfByte);
      } finally {
        bufferedOutputStream.close();
      } 
      Uri uri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", file);
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("*/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      mainActivity.startActivity(Intent.createChooser(intent, "Compartilhar com"));
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  private static boolean isPlainFileName(String paramString) {
    return paramString == null || (paramString.indexOf('/') < 0 && paramString.indexOf(File.separatorChar) < 0 && paramString.indexOf('\u0000') < 0);
  }
  
  @JavascriptInterface
  public void setInfoCompartilharTela() {
    MainActivity mainActivity = this.activity;
    WebView webView = this.webView;
    try {
      Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      webView.draw(canvas);
      File file1 = new File(mainActivity.getCacheDir(), "images");
      file1.mkdirs();
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append("comprovante_meusoc_");
      stringBuilder1.append((new SimpleDateFormat("yyyy-MM-dd")).format(new Date()));
      stringBuilder1.append(".jpg");
      File file2 = new File(file1, stringBuilder1.toString());
      FileOutputStream fileOutputStream = new FileOutputStream(file2);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      Uri uri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", file2);
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("*/*");
      intent.putExtra("android.intent.extra.STREAM", uri);
      mainActivity.startActivity(Intent.createChooser(intent, "Compartilhar com"));
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  @JavascriptInterface
  public void setUrlDestino(String paramString) {
    AppPreferences.put(paramString, "urlDestino");
  }
  
  @JavascriptInterface
  public void setUserToken(String paramString) {
    AppPreferences.put(paramString, "userToken");
  }
}
