/*
 * Application entry that runs startup and keeps the signed-in user in the static currentUser,
 * which the static accessors and instance getters all read. initApp sets up configuration, the
 * RxJava error handler, Glide's memory budget, the saved user, crash reporting, analytics, step
 * tracking and FoxSDK in that order; initEnvironment selects the production endpoints. Logging out
 * replaces the user object, while resetUser clears the existing one in place and drops its saved
 * copy.
 */
package com.raltania.mofang.application;

import android.text.TextUtils;

import app.config.ConfigHolder;
import app.data.ClientHolder;
import lib.base.core.util.LogUtil;
import app.data.SessionManager;
import app.base.lib.net.UrlConfig;
import app.sdk.SdkBootstrap;
import app.step.StepHelper;
import app.step.StepTracker;
import app.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import io.reactivex.plugins.RxJavaPlugins;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.meltezo.adsdkgroup.AdSDK;
import com.lechuan.midunovel.view.FoxSDK;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends BaseApp
{
	/**
	 * Null until initApp loads it; the static getters dereference it without checks, so they must
	 * not run before then.
	 */
	public static User currentUser;

	@Override
	public void initApp()
	{
		ConfigHolder.instance.init();
		enableHiddenApiAccess();
		// Errors routed to RxJava's global handler are logged with their message, or a fixed text
		// when the throwable is null, instead of going to the default handling.
		RxJavaPlugins.setErrorHandler( throwable ->
				LogUtil.log( "RxJava-ErrorHandler", throwable != null ? throwable.getMessage() : "subscriber error" ) );
		Glide.get( this ).setMemoryCategory( MemoryCategory.LOW );
		// loadSaved returns a fresh empty User when nothing is stored, so currentUser is non-null
		// from here on.
		currentUser = User.loadSaved();
		// Only a non-empty id is reported to the crash reporter.
		if ( NetworkUtils.isNotEmpty( currentUser.getUserId() ) )
			CrashReport.setUserId( currentUser.getUserId() );

		SAConfigOptions options = new SAConfigOptions( UrlConfig.getAnalyticsUrl() );
		options.enableLog( false );
		SensorsDataAPI.sharedInstance( this, options );
		Pref.putBoolean( "isFirstInstall", true );
		StepTracker.init( this, StepHelper.create( "" ) );

		FoxSDK.init( this );
	}

	@Override
	public void initEnvironment()
	{
		UrlConfig.setEnvironment( "production" );
	}

	public static void releaseSdks()
	{
		SdkBootstrap.shutdown();
		ClientHolder.getInstance().release();
		AdSDK.instance().release();
	}

	/**
	 * True when the current user has no wxCode, including right after logout or resetUser.
	 */
	public static boolean hasNoWxCode()
	{
		return TextUtils.isEmpty( currentUser.getWxCode() );
	}

	/**
	 * Unlike onLogout, keeps the same User object, so references to it held elsewhere see the
	 * cleared fields.
	 */
	public static void resetUser()
	{
		App.getCurrentUser().clearSession();
	}

	public static App instance()
	{
		return ( App ) BaseApp.instance();
	}

	public String getAvatarUrl()
	{
		return currentUser.getPhotoUrl();
	}

	public String getToken()
	{
		return currentUser.getToken();
	}

	public static User getCurrentUser()
	{
		return currentUser;
	}

	public static String getCurrentUserId()
	{
		return App.getCurrentUser().getUserId();
	}

	@Override
	public String getConfigId()
	{
		return String.valueOf( ConfigHolder.getConfig().getId() );
	}

	@Override
	public String getConfigName()
	{
		return ConfigHolder.getConfig().getName();
	}

	@Override
	public String getAppPackage()
	{
		return "com.raltania.mofang";
	}

	@Override
	public String getConfigCode()
	{
		return String.valueOf( ConfigHolder.getConfig().getCode() );
	}

	@Override
	public void onLogout()
	{
		// Replaces the object rather than clearing it; the previous User and its saved copy are
		// left as they were.
		currentUser = new User();
		SessionManager.getInstance().clear();
	}

	@Override
	public boolean isDebug()
	{
		return false;
	}

	/**
	 * Makes a hidden framework constructor accessible, then sets the current ActivityThread's
	 * mHiddenApiWarningShown field to true through reflection. Any failure, such as a class or
	 * member absent on the running platform, is printed and swallowed so startup carries on.
	 */
	public final void enableHiddenApiAccess()
	{
		try{
			Class<?> clazz = Class.forName( "android.content.pm.PackageParser$Package" );
			Constructor<?> constructor = clazz.getDeclaredConstructor( String.class );
			constructor.setAccessible( true );

			Class<?> activityThreadClass = Class.forName( "android.app.ActivityThread" );
			Method currentActivityThread = activityThreadClass.getDeclaredMethod( "currentActivityThread" );
			currentActivityThread.setAccessible( true );
			Object activityThread = currentActivityThread.invoke( null );
			Field mHiddenApiWarningShown = activityThreadClass.getDeclaredField( "mHiddenApiWarningShown" );
			mHiddenApiWarningShown.setAccessible( true );
			mHiddenApiWarningShown.setBoolean( activityThread, true );
		}catch ( Exception e ){
			e.printStackTrace();
		}
	}
}
