package com.selnolor.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String HOUSE_JSON = "{ \"list\": [" +
            "{\"picture\":\"assets://ic_1.jpg\", \"location\":\"潼满三村\", \"info_1\":\"2室2厅\"}," +
            "{\"picture\":\"assets://ic_2.jpg\", \"location\":\"东陆新村六街坊\", \"info_2\":\"3室1厅\"}," +
            "{\"picture\":\"assets://ic_3.jpg\", \"location\":\"陆家嘴新景园\", \"info_3\":\"2室1厅\"}," +
            "{\"picture\":\"assets://ic_4.jpg\", \"location\":\"健怡一、二村\", \"info_1\":\"2室2厅\"}," +
            "{\"picture\":\"assets://ic_5.jpg\", \"location\":\"东陆新村六街坊\", \"info_2\":\"3室1厅\"}," +
            "{\"picture\":\"assets://ic_6.jpg\", \"location\":\"大德村\", \"info_3\":\"2室1厅\"}," +
            "{\"picture\":\"assets://ic_7.jpg\", \"location\":\"玄德镇\", \"info_1\":\"2室2厅\"}," +
            "{\"picture\":\"assets://ic_8.jpg\", \"location\":\"承三路\", \"info_2\":\"3室1厅\"},]}";

    public static String TEST_JSON = "{ \"list\": [" +
            "{\"picture\":\"assets://ic_1.jpg\", \"location\":\"潼满三村\", \"info_1\":\"2室2厅\"}," +
            "{\"picture\":\"assets://ic_2.jpg\", \"location\":\"东陆新村六街坊\", \"info_2\":\"3室1厅\"}," +
            "{\"picture\":\"assets://ic_2.jpg\", \"location\":\"东陆新村六街坊\", \"info_2\":\"3室1厅\"},]}";
    public static String TEST_JSON1 = "{ \"list\": [" +
            "{\"picture\":\"assets://ic_1.jpg\", \"location\":\"潼满三村\", \"info_1\":\"2室2厅\"}," +
            "{\"picture\":\"assets://ic_2.jpg\", \"location\":\"东陆新村六街坊\", \"info_2\":\"3室1厅\"}," +
            "{\"picture\":\"assets://ic_1.jpg\", \"location\":\"潼满三村\", \"info_1\":\"2室2厅\"}," +
            "{\"picture\":\"assets://ic_2.jpg\", \"location\":\"东陆新村六街坊\", \"info_2\":\"3室1厅\"},]}";

    public static void showToast(Context context, String sToast) {

        Toast.makeText(context, sToast, Toast.LENGTH_SHORT).show();
    }

    public static String GetData(Context context, String Title) {
        SharedPreferences settings = context
                .getSharedPreferences("user", Context.MODE_PRIVATE);
        String data = settings.getString(Title, "");
        return data;
    }

    public static int GetDataInt(Context context, String Title) {
        SharedPreferences settings = context
                .getSharedPreferences("user", Context.MODE_PRIVATE);
        String data = settings.getString(Title, "");
        return "".equals(data)?0:Integer.parseInt(data);
    }

    public static void SaveData(Context context, String Title, String Conttent) {
        SharedPreferences preferences = context.getSharedPreferences("user",
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Title, Conttent);
        editor.commit();
    }
    public static String getAppPath() {
        File dir = new File(Environment.getExternalStorageDirectory(),"SelnoLor");
        return dir.getPath();
    }
    public static String savePicture(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(),"SelnoLor");
        isExist(dir.getPath());
        String fileName = "logo.jpg";
        File f = new File(dir.getPath()+"/"+fileName);
        if (f.exists())
            return dir.getPath()+"/"+fileName;

        File mFile = new File(dir,fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dir.getPath()+"/"+fileName;
    }
    public static void isExist(String path)
    {
        File file = new File(path);
        if (!file.exists())
        {
            file.mkdir();
        }
    }
    public static  String cutWebAddress(String str){
        str = delString(str,"https://");
        str = delString(str,"http://");
        int i = str.lastIndexOf(".net") ;
        if(i!=-1){
            str=str.substring(0,i)+".net";
        }else if((i = str.lastIndexOf(".com")) != -1){
            str=str.substring(0,i)+".com";
        }else if((i = str.lastIndexOf(".cn")) != -1){
            str=str.substring(0,i)+".cn";
        }
        return str;
    }
    public  static String delString(String str,String delStr){
        return str.replace(delStr,"");
    }

    public  static  String cutStr(String str){
        int i = str.lastIndexOf(".net") ;
        if(i!=-1){
            str=str.substring(0,i)+".net";
        }else if((i = str.lastIndexOf(".com")) != -1){
            str=str.substring(0,i)+".com";
        }else if((i = str.lastIndexOf(".cn")) != -1){
            str=str.substring(0,i)+".cn";
        }
        return str;
    }
    public static ArrayList<String> RandWebnameList(){
        ArrayList<String> list=new ArrayList<String>();
        Random random=new Random();
        int j=random.nextInt(7)+3;
        for (int i=0;i<j;i++){
            list.add(RandWebname());
        }
        return list;
    }
    public static String RandWebname(){
        List<String> mList=getWebname();
        Random random=new Random();
        int i=random.nextInt(mList.size());
        int n=random.nextInt(8889)+1111;
        return "尾号为 "+n+" 的找友，合购 <"+mList.get(i)+"> 帐号成功！";
    }
    public static List<String> getWebname(){
        List<String> mList=new ArrayList<String>();
        mList.add("U5论坛");
        mList.add("爱老牛社区");
        mList.add("高高啦");
        mList.add("我的世界中文论坛");
        mList.add("开网店论坛");
        mList.add("曲罢论坛");
        mList.add("超碰");
        mList.add("心游之域");
        mList.add("如梦社区");
        mList.add("丁丁购");
        mList.add("WK综合论坛");
        mList.add("中国电玩技术网");
        mList.add("洛阳信息港");
        mList.add("八方社区");
        mList.add("KK源码网");
        mList.add("摩天轮");
        mList.add("捷克论坛");
        mList.add("火牛微享");
        mList.add("合购VIP");
        mList.add("飞天资源论坛");
        mList.add("果壳");
        mList.add("彩虹魔方论坛");
        mList.add("阿莫源码社区");
        mList.add("学网商");
        mList.add("大富豪棋牌源码");
        mList.add("智诚源码平台");
        mList.add("独特论坛");
        mList.add("亮点商业源码");
        mList.add("中华娱乐交友");
        mList.add("伊莉讨论");
        mList.add("学院派");
        mList.add("四棵树源码");
        mList.add("冰艺馆");
        mList.add("零度游戏源码");
        mList.add("美和学习在线");
        mList.add("时代网单论坛");
        mList.add("K8推广论坛");
        mList.add("369主播资源");
        mList.add("资源共享论坛");
        mList.add("唯思影城");
        mList.add("壹玖社区");
        mList.add("翼梦舞城");
        mList.add("迅维网");
        mList.add("中威汽车论坛");
        mList.add("汽车技术网");
        mList.add("一品教程素材网");
        mList.add("麦芽香论坛");
        mList.add("笨驴软件");
        mList.add("99影视酷");
        mList.add("91grk教育学院");
        mList.add("19TV韩国主播");
        mList.add("娱乐地图");
        mList.add("龙天论坛");
        return mList;
    }
    /** 
     * 检查Email地址合法性 
     */ 
    public static boolean checkEmail(String email) { 
       boolean flag = false; 
       try{ 
             String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; 
             Pattern regex = Pattern.compile(check); 
             Matcher matcher = regex.matcher(email); 
             flag = matcher.matches(); 
           }catch(Exception e){ 
               flag = false; 
            } 
        return flag; 
     }
}
