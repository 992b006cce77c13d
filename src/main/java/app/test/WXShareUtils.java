/*
 * Shares a web page link to WeChat through the Open SDK API object from AppContextHolder. Both
 * share methods take the same steps: read the open id that HttpUtils stored (empty string if
 * none), wrap a fixed page URL in a WXMediaMessage with title, description and a JPEG thumbnail of
 * the launcher icon, choose the chat or timeline scene, and send. The instance holds no state.
 */
package app.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.raldenia.R;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.SpeedResultsActivity;
import com.raldenia.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;

import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import com.lannoto.AppContextHolder;
import app.permission.Logger;

/**
 * 微信分享
 */
public class WXShareUtils {
    private static WXShareUtils instance;
    public static synchronized WXShareUtils getInstance() {
        if (instance == null) {
            instance = new WXShareUtils();
        }
        return instance;
    }

    /**
     * Encodes the whole bitmap as JPEG at quality 50 with no resizing, so the thumbnail's byte
     * size depends on the launcher icon's pixel size.
     */
    private byte[] compressBitmap(Bitmap source) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 50, baos); //JPEG压缩质量为50
        byte[] result = baos.toByteArray();
        return result;
    }

    /**
     * 分享app
     * @param scene 0：会话 1：朋友圈
     */
    public void shareApp(int scene) {
        // Empty string when no login has stored an open id under this key.
        String open_id = (String) PreferenceStore.getValue(MyApplication.getAppInstance(), AppConstants.KEY_WX_INFO, WXEntryActivity.openIdKey, "");

        Logger.d("调用微信分享开始");
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = AppConstants.APP_STORE_URL;

        WXMediaMessage message = new WXMediaMessage(webPage);
        message.title = "精准测速";
        message.description = "简单好玩，超多人都在用的测速工具";
        //非压缩bitmap
        Bitmap thumbBmp = BitmapFactory.decodeResource(MyApplication.getAppInstance().getResources(), R.mipmap.ic_launcher);

        message.thumbData = compressBitmap(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "fenxinag";
        req.message = message;
        // Only 0 selects a chat session; any other value, not just 1, shares to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = open_id;
        // sendReq's result is not checked, so the log below is written whether or not the send
        // went through.
        AppContextHolder.getApi().sendReq(req);

        Logger.d("调用微信分享成功");
    }

    /**
     * 分享测速结果
     * @param up 上传
     * @param down 下载
     */
    public void shareSpeedResult(int scene,int down, int up) {
        String open_id = (String) PreferenceStore.getValue(MyApplication.getAppInstance(), AppConstants.KEY_WX_INFO, WXEntryActivity.openIdKey, "");

        Logger.d("调用微信分享开始");
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = SpeedResultsActivity.SHARE_URL;

        WXMediaMessage message = new WXMediaMessage(webPage);
        message.title = "精准测速，精准到你不敢相信！";
        // Upload is listed first although down is the first parameter: shareSpeedResult(0, 100,
        // 20) gives the description 上传 20M    下载 100M, sent to a chat session.
        message.description = "上传 "+up +"M    下载 "+ down+"M";
        //非压缩bitmap
        Bitmap thumbBmp = BitmapFactory.decodeResource(MyApplication.getAppInstance().getResources(), R.mipmap.ic_launcher);

        message.thumbData = compressBitmap(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "fenxinag";
        req.message = message;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = open_id;
        AppContextHolder.getApi().sendReq(req);

        Logger.d("调用微信分享成功");
    }
}
