/*
 * Turns a push broadcast whose "custom_message" extra holds JSON into a screen to open, then shows
 * it as a system notification or forwards it to an open chat screen. onReceive reads the fields
 * and picks the target Activity from the stored "companyid" preference and the message's "model"
 * field. It gives showNotification the launch Intent, a random id and the raw JSON string, and
 * showNotification parses the title and content again. The "isChatNow" and "chatID" preferences
 * decide whether a notification is skipped. Any exception in onReceive is logged and that push is
 * dropped.
 */
package com.rs.dhb.push.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.d;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.StoreActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.push.SoundPlayer;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DHBPushService extends BroadcastReceiver {
    private static final String TAG = DHBPushService.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("custom_message");
            d.a(TAG, "message=" + message);
            // Malformed JSON throws here and is caught at the end of the method, so nothing is
            // shown for that push.
            JSONObject jsonObject = new JSONObject(message);
            String model = jsonObject.optString("model");
            String store_type = jsonObject.optString("store_type");
            String url = jsonObject.optString("url");
            // Unlike the optString reads, which fall back to "" when a key is absent, getInt
            // throws if "audio" is missing or not numeric, and this drops the whole push.
            int audio = jsonObject.getInt("audio");
            String id = jsonObject.optString("id");
            String content = jsonObject.optString("content");
            String title = jsonObject.optString("title");
            String message_company_id = jsonObject.optString("company_id");
            String company_id = PreferenceUtils.getString(context, "companyid");
            Intent mIntent; // 定义一个意图
            int notificationId;

            //如果和当前的供货商ID不一致，就进入选择供货商页面，获取对应供货商的数据
            if ((!StringUtils.isEmpty(company_id)) && (!company_id.equals(message_company_id))) {
                // Reached only when a company id is stored and differs from the message's. For
                // example, stored "12" and message "15" open provider selection with company_id
                // "15". An empty stored id skips this check, so routing falls to the model
                // branches.
                mIntent = new Intent(context, ChoiseProviderActivity.class);
                mIntent.putExtra("isfirst", false);
                mIntent.putExtra("from", "push");
                mIntent.putExtra("company_id", message_company_id);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                // The id is in 1..10000 and serves as both the notification id and the
                // PendingIntent request code. Distinct ids keep earlier notifications and their
                // extras from being replaced, though two pushes can still draw the same number.
                notificationId = new Random().nextInt(10000) + 1;
            } else if(model.equals("order")){ // 如果是订单推送进入订单详情
                mIntent = new Intent(context, OrderDetailActivity.class);
                mIntent.putExtra("orderid", id);
                mIntent.putExtra("from", "push");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                notificationId = new Random().nextInt(10000) + 1;
            } else if (model.equals("returns")) { //如果是退货推送
                mIntent = new Intent(context, ReturnGoodsActivity.class);
                mIntent.putExtra("orderid", id);
                mIntent.putExtra("from", "push");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                notificationId = new Random().nextInt(10000) + 1;
            } else if (model.equals("msg_post")) { // 如果是留言推送进入留言详情
                mIntent = new Intent(context, FadebackDetailActivity.class);
                mIntent.putExtra("from", "push");
                mIntent.putExtra("title", AppGlobals.appContext.getString(R.string.liuyanzixun_djw));
                mIntent.putExtra("post_title_id", id);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                notificationId = new Random().nextInt(10000) + 1;
            } else if (model.equals("finance")) { // 如果是资金推送进入钱包
                mIntent = new Intent(context, MoneyAccountActivity.class);
                mIntent.putExtra("from", "push");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                notificationId = new Random().nextInt(10000) + 1;
            } else if (model.equals("store")) { // 如果是店铺推送，进入店铺H5
                // A sound plays only when audio is 1 and store_type is "order". Other store types
                // are silent, but the notification is still built.
                if (audio == 1) {
                    switch (store_type) {
                        case "order":
                            SoundPlayer.getInstance().play(context, "new_order.mp3");
                            break;
                    }
                }
                mIntent = new Intent(context, StoreActivity.class);
                // The {{SKEY}} placeholder is replaced with the session key before "&from=android"
                // is added. For example, "a?k={{SKEY}}" with skey "s1" becomes
                // "a?k=s1&from=android".
                mIntent.putExtra("adUrl", url.replace("{{SKEY}}", AppGlobals.skey) + "&from=android");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                notificationId = new Random().nextInt(10000) + 1;
            } else { //如果是通告推送

                // Catches every other model, including "" when the message has no "model" key.
                mIntent = new Intent(context, DetailSingleMessageActivity.class);
                mIntent.putExtra("from", "push");
                mIntent.putExtra("type", "custom");
                mIntent.putExtra("detailItem", id);
                mIntent.putExtra("title", title);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); // 设置Activity的模型
                notificationId = new Random().nextInt(10000) + 1;
            }
            // If a chat is open, the model is msg_post, and the stored chatID equals this message
            // id, the content goes to the open chat screen by broadcast and no notification is
            // posted. The null check guards the second getString call.
            if (PreferenceUtils.getBoolean(context, "isChatNow")
                    && "msg_post".equals(model) && PreferenceUtils.getString(context, "chatID") != null
                    && PreferenceUtils.getString(context, "chatID").equals(id)) {
                Intent broadcast = new Intent("fadeback.detail.activity");
                broadcast.putExtra("content", content);
                context.sendBroadcast(broadcast);
            } else {
                showNotification(context, message, mIntent, notificationId);
            }

            // Every model except "finance" also triggers the home badge broadcast, whichever way
            // the message was delivered above.
            if (!"finance".equals(model)) {
                context.sendBroadcast(new Intent("com.home.msg.budget"));
            }
        } catch (Exception e) {
            d.b(TAG, e.getMessage());
        }
    }

    /**
     * Posts the notification built from the message JSON, which is parsed again here. When it is
     * tapped, the prepared Intent is launched.
     */
    private void showNotification(Context context, String message, Intent intent, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "channel_id_dhb";
        String CHANNEL_NAME = context.getString(R.string.channel_name);
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists has no effect, so this call can run on every push.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // 创建一个Notification构造器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        String title = "";
        String content = "";
        builder.setAutoCancel(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(message);
            title = jsonObject.getString("title");
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // jsonObject is non-null whenever the JSON parsed, even if "title" or "content" was
        // missing. In that case the notification is still posted with those fields left empty,
        // since getString throws before content is read.
        if (jsonObject != null) {
            builder.setContentText(content); // 设置通知内容
            builder.setContentTitle(title); // 设置通知标题
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setSmallIcon(R.drawable.ic_launcher);// 设置小图标
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));// 设置大图标
            // 创建点击之后的意图，并在此Context（上下文，当前环境）中开启
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(context, notificationId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent); // 设置意图
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId, notification);// 发送通知
        }
    }
}
