/*
 * Holds the signed-in account and persists it through Pref. loadSaved restores it; saveLogin fills
 * it from a login, registers the id with crash reporting and push, and saves it. The plain setters
 * change only memory until saveToPref or saveLogin runs. The bind methods write fields into views,
 * and the setters return this for chaining.
 */
package com.raltania.mofang.application;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.NetworkUtils;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.meltezo.pushsdk.core.PushManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class User implements Pref.Rememberable
{
	public String accessKey; /*access key*/
	public String userId;
	public String photoUrl;
	public String nickName;
	public String mobile;
	public long createTime;

	public String wxCode;
	public int gold;
	public int credit;

	public static User loadSaved()
	{
		User saved = Pref.load( User.class );
		return saved == null ? new User() : saved;
	}

	public void saveLogin( String accessKey, String mobile, String photoUrl, String nickName, long createTime )
	{
		// The id is the second underscore-separated part: "a_b_c" gives "b"; a key without an
		// underscore throws ArrayIndexOutOfBoundsException.
		userId = accessKey.split( "_" )[1];
		this.nickName = nickName;
		this.mobile = mobile;
		this.photoUrl = photoUrl;
		this.accessKey = accessKey;
		this.createTime = createTime;

		if ( NetworkUtils.isNotEmpty( userId ) )
			CrashReport.setUserId( userId );
		/*每次重新登陆绑定新的别名*/
		bindPushAlias();
		// Saved last, after every field is assigned, so the stored copy holds the full login.
		Pref.save( this );
	}

	/**
	 * Clears in memory and deletes the stored copy, but the object itself stays in use.
	 */
	public void clearSession()
	{
		clearFields();
		Pref.remove( this );
	}

	/**
	 * Resets only identity and session fields; mobile, createTime, gold and credit keep their
	 * values.
	 */
	public void clearFields()
	{
		userId = null;
		accessKey = null;
		photoUrl = null;
		nickName = null;
		wxCode = null;
	}

	public User setPhotoUrl( String photoUrl )
	{
		this.photoUrl = photoUrl;
		return this;
	}

	public User setUserId( String userId )
	{
		this.userId = userId;
		// Push and crash registration run only for a non-empty id; clearing the id does not unbind
		// them.
		if ( NetworkUtils.isNotEmpty( userId ) ){
			bindPushAlias();
			CrashReport.setUserId( userId );
		}
		return this;
	}

	public User setWxCode( String wxCode )
	{
		this.wxCode = wxCode;
		return this;
	}

	public String getPhotoUrl()
	{
		return photoUrl;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getWxCode()
	{
		return wxCode;
	}

	public Pref.Rememberable saveToPref()
	{
		return Pref.save( this );
	}

	/**
	 * The fully qualified class name is the storage key, so every save overwrites the single
	 * stored User.
	 */
	@Override
	public String rememberKey()
	{
		return User.class.getName();
	}

	public String getAccessKey()
	{
		return accessKey;
	}

	public String getNickName()
	{
		return nickName;
	}

	public User setNickName( String nickName )
	{
		this.nickName = nickName;
		return this;
	}

	public User bindLoginView( TextView simpleBindText )
	{
		// Decides on the current user's wxCode rather than this object's, then shows either a
		// fixed prompt with clicks disabled or an underlined clickable line.
		if ( TextUtils.isEmpty( App.getCurrentUser().getWxCode() ) ){
			simpleBindText.setText( "每刷一下都能赚钱" );
			simpleBindText.setClickable( false );
		} else {
			simpleBindText.setText( String.format( Locale.CHINA, "", userId ) );
			simpleBindText.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
			simpleBindText.setClickable( true );
		}
		return this;
	}

	public User bindGoldText( TextView goldText )
	{
		goldText.setText( String.valueOf( gold ) );
		return this;
	}

	public User bindNickName( TextView nameText )
	{
		nameText.setText( nickName );
		return this;
	}

	public int getGold()
	{
		return gold;
	}

	public User setAccessKey( String accessKey )
	{
		this.accessKey = accessKey;
		return this;
	}

	public User setGold( int gold )
	{
		this.gold = gold;
		return this;
	}

	public User bindGoldAmount( TextView balanceText )
	{
		DecimalFormat df = new DecimalFormat( "######0.00" );
		df.setRoundingMode( RoundingMode.FLOOR );
		// Gold is shown divided by 10000 and floored to two decimals with at least one integer
		// digit: 12345 gives "1.23", 50 gives "0.00", and -1 floors to "-0.01".
		balanceText.setText( df.format( gold / 10000.0 ) );
		return this;
	}

	/**
	 * Registers userId as the push alias together with a fixed version string.
	 */
	public void bindPushAlias()
	{
		PushManager.bindAll( BaseApp.instance(), userId, "1.0.0" );
	}

	/* the login token is the WeChat code the user logged in with */
	public String getToken()
	{
		return wxCode;
	}

	public User addGold( int amount )
	{
		// Plain int addition, so a sum past Integer.MAX_VALUE wraps negative; the result is not
		// saved.
		return setGold( gold + amount );
	}

	/* the invite code is the user id */
	public User bindInviteView( TextView view )
	{
		view.setText( userId );
		return this;
	}
}
