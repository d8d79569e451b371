/*
 * Sets up process-wide services when the app starts. attachBaseContext installs MultiDex first,
 * then onCreate stores the first app signature in Pref, starts PushPole with a notification-open
 * handler, prepares the language through LangSetting, enables vector drawables from resources and
 * initialises ThemeManager. On devices older than Android M it also tries to bring the security
 * provider and TLSv1.2 up to date, printing any failure and carrying on. The class also holds
 * build-channel and URL constants for use elsewhere.
 */
package com.mivanix.AppSetting;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.mivanix.AppSetting.pref.Pref;
import com.mivanix.FeaturesZone.Language.Helper.LangSetting;
import com.mivanix.FeaturesZone.PushNotification.PushpoleNotificationOpenHandler;
import com.mivanix.Helper.google_smsOPT.AppSignatureHelper;
import com.pushpole.sdk.PushPole;
import com.rey.material.app.ThemeManager;

import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * ACRA posts crash reports as JSON over HTTP to this form URI.
 */
@ReportsCrashes(formUri = "http://crash-reports.example/acra/acra.php",
        reportType = HttpSender.Type.JSON,
        sendReportsAtShutdown = false)
public class Application extends android.app.Application {

    public static final String MYKET = "myket";
    public static final String GOOGLEPALY = "gplay";
    public static final String BAZAR = "bazar";
    public static final String DIRECT = "direct";
    /**
     * Not final, so it can be changed at runtime; it starts as DIRECT, one of the four channel
     * strings above.
     */
    public static String BUILD_FOR = DIRECT;
    private Context context;
    public static final int RequestComment = 2;
    public static final String Base_Url = "https://shop.example/";

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs here rather than in onCreate so secondary dex files are loadable before any other
        // app code, onCreate included, touches their classes.
        MultiDex.install(this);
    }

    /**
     * Replaces the static Typeface field named by defaultFontNameToOverride with a font loaded
     * from assets, using reflection; any failure, such as a missing asset or field name, is only
     * logged at info level.
     */
    private class TypefaceUtil {
        public void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
            try {
                final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

                final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
                defaultFontTypefaceField.setAccessible(true);
                // A null target works because the field is static.
                defaultFontTypefaceField.set(null, customFontTypeface);
            } catch (Exception e) {
                Log.i("Place", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Pref p = new Pref(context);

        AppSignatureHelper appSignatureHelper=new AppSignatureHelper(this);
        ArrayList<String> signatures = appSignatureHelper.getAppSignatures();
        // Only the first signature is stored, and the preference is left untouched when none is
        // found.
        if(signatures.size()>0)
            p.SetValue("pref_AppSignatures",signatures.get(0));


        //Enable Push
        PushPole.initialize(this, true);
        PushPole.setNotificationListener(new PushpoleNotificationOpenHandler(this));

        //Prepare Language
        LangSetting langSetting = new LangSetting(this);
        langSetting.prepareOnAppLunch();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Initiate ThemeManager
        ThemeManager.init(this, 2, 0, null);
        // Older devices need an updated security provider for TLSv1.2
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // ProviderInstaller updates the platform security provider through Google Play
                // services; the TLSv1.2 context is then initialised with default key managers,
                // trust managers and randomness, and an engine is created from it.
                ProviderInstaller.installIfNeeded(getApplicationContext());
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                sslContext.createSSLEngine();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }
}
