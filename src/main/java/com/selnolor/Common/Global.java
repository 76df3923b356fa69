/*
 * Static helpers and state shared across the app. The helpers read and write string entries in the
 * "user" SharedPreferences file, format times, task states, distances and purchase prices, and
 * send order-refresh broadcasts. toLogin uses the stored user id to decide whether to open
 * PhoneLoginActivity. The public static fields hold location, city and navigation flags that any
 * code can read or overwrite; longitude and latitude start at 0.0 until something assigns them.
 */
package com.selnolor.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.selnolor.Activity.PhoneLoginActivity;
import com.selnolor.mainDoResult.getBuyAccountInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Global {
    public static Context mMianContext;
    public  static HttpUtils http;
    public static double longitude = 0.0;
    public  static  double latitude =0.0;
    /**
     * Colour constants in ARGB int form, with the alpha byte at full opacity.
     */
    public static  int Red_54 = 0xFFFF5454;
    public static int Gray_7d = 0xFF7D7D7D;
    public static  boolean LocationCheck =true;
    public static  String cityName ="";
    public static String NetwrokAddress ="http://www.backend.example/";
    public static  boolean GpsCheck =true;
    public static String CurrentCity ="";
    public static boolean gotoFg1Check =false;
    public static boolean gotoFg2Check =false;
    //获取用户信息
    public static String GetPhoneId(Context context) {
        // A missing key gives the literal text "null", not a null reference, so callers must
        // compare against that string.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String data = sp.getString("phone", "null");
        return data;
    }

    public static String GetPassWord(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String data = sp.getString("password", "null");
        return data;
    }
    public static String GetUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String data = sp.getString("userId", "");
        return data;
    }
    /**
     * Reads any key from the same "user" file that SaveData writes; a missing key gives an empty
     * string.
     */
    public static String GetData(Context context,String Title) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String data = sp.getString(Title, "");
        return data;
    }
    public static void SaveData(Context context,String Title,String Conttent)
    {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Title, Conttent);
        // commit writes synchronously, so a GetData call right after this sees the new value.
        editor.commit();

    }

    /**
     * Drops the last three characters, turning "12:30:45" into "12:30". An input shorter than
     * three characters throws StringIndexOutOfBoundsException.
     */
    public  static String DelSecond(String TimeStr)
    {
        return   TimeStr.substring(0, TimeStr.length()-3);

    }

    //相减之后得到的是一个毫秒数
    public  static  long TimeSub(String time1)
    {
        // Stays -1 if time1 is null or does not match the yyyy-MM-dd HH:mm:ss pattern, because the
        // exception is swallowed. Otherwise the result is positive when time1 is in the future and
        // negative when it is past.
        long diff= -1;
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date d1 =new Date(System.currentTimeMillis());//当前时间

            Date d2=df.parse(time1);
            diff = (d2.getTime()-d1.getTime());

        }catch(Exception e)
        {
        }
        return  diff;

    }
    /**
     * Maps state codes "-1" through "4" to display labels; any other value, including null, falls
     * through to the default waiting label.
     */
    public static String Getstate(String state) {
        return "-1".equals(state)?("任务状态：任务已取消"):(
                "0".equals(state)?("任务状态：等待接任务"):(
                        "1".equals(state)?("任务状态：任务已接受"):(
                                "2".equals(state)?("任务状态：已出发"):(
                                        "3".equals(state)?("任务状态：差一步"):("4".equals(state)?("任务状态：完成"):("正等待接任务")))))
        );
    }

    /**
     * Each updateOdrer method sends a broadcast whose action and "data" extra are the same name,
     * so only receivers registered for that action react.
     */
    public static void updateOdrerT1(Context context) {
        Intent intent = new Intent();
        intent.putExtra("data", "BroadCastT1");
        intent.setAction("BroadCastT1");
        context.sendBroadcast(intent);
    }
    public static void updateOdrerT2(Context context) {
        Intent intent = new Intent();
        intent.putExtra("data", "BroadCastT2");
        intent.setAction("BroadCastT2");
        //发送广播
        context.sendBroadcast(intent);
    }

    public static void updateOdrerT3(Context context) {
        Intent intent = new Intent();
        //放入数据
        intent.putExtra("data", "BroadCastT3");
        intent.setAction("BroadCastT3");
        //发送广播
        context.sendBroadcast(intent);
    }

    /**
     * Integer division truncates, so 1999 shows as "1公里" and 999 shows as "999米".
     */
    public static String GetDisStr(int dis) {
      return    dis>=1000?(dis/1000+"公里"):(dis+"米");
    }
//判断两点之间的距离是否大于 100m
    public static boolean TaskDistance(double long1, double lat1, double long2, double lat2) {
        boolean flag = false;
        // Only a distance greater than 100 metres sets the flag; exactly 100 m returns false.
        double mDistance =  Distance( long1,  lat1,  long2,  lat2) ;
        if(mDistance>100&&mDistance>-100)
        {
            flag =true;
        }
        return flag;
    }
 //由起点与终点 算距离
    public static double Distance(double long1, double lat1, double long2, double lat2) {
        double a, b, R;
        R = 6378137; // 地球半径
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (long1 - long2) * Math.PI / 180.0;
        double d;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);
        sb2 = Math.sin(b / 2.0);
        d = 2 * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
                * Math.cos(lat2) * sb2 * sb2));
        return d;
    }
    public static  int GetStringToInt(String str)
    {
         // Null or empty input gives 0; any other non-numeric text makes parseInt throw
         // NumberFormatException.
         return (str==null||"".equals(str))?0:Integer.parseInt(str.toString());

    }

    /**
     * Only null maps to 0; an empty or non-numeric toString() value throws NumberFormatException.
     */
    public static int GetListIntString(Object str) {
        return    str==null?0:Integer.parseInt(str.toString());
    }
    public static <T>void ShowAtcivity(Class<T>  T, Context context)
    {
        Intent it = new Intent(context, T);

        context.startActivity(it);

    }
    public static  String getBuyTimeType(getBuyAccountInfo.OtherBean mOther) {
        String s = "";
        // buy_type codes 1 to 5 select the matching price getter; any other number leaves the
        // empty string, and non-numeric text throws.
        switch (Integer.parseInt(mOther.getBuy_type()))
        {
            case 1:
                s = "日合购价"+mOther.getDay_pric()+"金币";
                  break;
            case 2:
                s = "月合购价"+mOther.getMonth_price()+"金币";
                break;
            case 3:
                s = "季度"+mOther.getQuarter_price()+"金币";
                break;
            case 4:
                s = "半年"+mOther.getHalf_year_price()+"金币";
                break;
            case 5:
                s = "年合购价"+mOther.getYear_price()+"金币";
                break;
        }
        return s;
    }

    public static  String getBuyType(getBuyAccountInfo.OtherBean mOther) {
        String s = "";
        // Switches on type_id rather than buy_type and returns only the label, with no price.
        switch (Integer.parseInt(mOther.getType_id()))
        {
            case 1:
                s = "日合购价";
                break;
            case 2:
                s = "月合购价";
                break;
            case 3:
                s = "季度";
                break;
            case 4:
                s = "半年";
                break;
            case 5:
                s = "年合购价";
                break;
        }
        return s;
    }


    /**
     * Returns true when a user id is stored, so callers can guard actions behind a single check.
     */
    public static boolean toLogin(Context context) {
        boolean flag = false;

        // With no user id, shows a prompt, opens PhoneLoginActivity and returns false.
        if("".equals(Global.GetUserId(context))||Global.GetUserId(context)==null)
        {
            Toast.makeText(context, "您还没有登录，请先登录！", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context,PhoneLoginActivity.class));
        }else
        {
            flag =true;
        }
        return flag;
    }
}
