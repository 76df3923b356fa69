/*
 * Shows a fixed Chinese-language user agreement in a text view and closes when the confirm control
 * is tapped. onCreate removes the title bar, inflates the layout, lets ButterKnife inject the text
 * view, then fills it with one long concatenated string. The same bind call wires the click
 * handler, which only finishes the activity. A separate public method builds a map from platform
 * constant names to their string forms; nothing in this class calls it, and it reads no activity
 * state, so it can run before or after onCreate.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolor.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen with no state of its own beyond the injected view. Its lifecycle is the plain Activity
 * one: build the UI in onCreate, then finish on a single tap.
 */
public class UserProtocolActivity extends Activity {

    /**
     * Filled in by ButterKnife.bind in onCreate from the view with id user_text in
     * activity_user_protocol. It is null until bind runs, so any code touching it must come after
     * that call.
     */
    @Bind(R.id.user_text)
    TextView userText;

    /**
     * Order matters here: the window feature, the content view, the binding and the text must
     * happen in exactly this sequence, because each step needs the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added, and Android throws if this order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_protocol);
        // Runs after setContentView so the R.id.user_text and R.id.make_sure views exist in the
        // hierarchy. Binding earlier would fail to find them, leaving userText null and the click
        // handler unattached.
        ButterKnife.bind(this);
        userText.setText(
                "  在此特别提醒您（用户）在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。除非您接受本协议所有条款，否则您无权注册、登录或使用本协议所涉服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。本协议约定橙悦与用户之间关于“橙悦”软件服务（以下简称“服务”）的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由橙悦更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，如果用户不接受修改后的条款，请立即停止使用橙悦提供的服务，用户继续使用橙悦提供的服务将被视为接受修改后的协议。 \n" +
                        "\n" +
                        "\n" +
                        "一、账号注册 \n" +
                        "1、用户在使用本服务前需要注册一个“橙悦”账号。“橙悦”账号应当使用手机号码绑定注册，请用户使用尚未与“橙悦”账号绑定的手机号码，以及未被橙悦根据本协议封禁的手机号码注册“橙悦”账号。橙悦可以根据用户需求或产品需要对账号注册和绑定的方式进行变更。 \n" +
                        "2、“橙悦”系基于在线交流的APP产品，用户注册时应当授权橙悦公开及使用其个人信息方可成功注册“橙悦”账号。故用户完成注册即表明用户同意橙悦提取、公开及使用用户的信息。 \n" +
                        "3、鉴于“橙悦”账号的绑定注册方式，您同意橙悦在注册时将允许您的手机号码及手机设备识别码等信息用于注册。 \n" +
                        "4、在用户注册及使用本服务时，橙悦需要搜集能识别用户身份的个人信息以便橙悦可以在必要时联系用户，或为用户提供更好的使用体验。橙悦搜集的信息包括但不限于用户的姓名、地址；橙悦同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。 \n" +
                        "\n" +
                        "二、用户个人隐私信息保护 \n" +
                        "1、如果橙悦发现或收到他人举报或投诉用户违反本协议约定的，橙悦有权不经通知随时对相关内容，包括但不限于用户资料、发贴记录进行审查、删除，并视情节轻重对违规账号处以包括但不限于警告、账号封禁、设备封禁\u00a0、功能封禁\u00a0的处罚，且通知用户处理结果。 \n" +
                        "2、因违反用户协议被封禁的用户，可以自行与橙悦联系。其中，被实施功能封禁的用户会在封禁期届满后自动恢复被封禁功能。被封禁用户可提交申诉，橙悦对申诉进行审查，并自行合理判断决定是否变更处罚措施。 \n" +
                        "3、用户理解并同意，橙悦有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，用户应承担由此而产生的一切法律责任。 \n" +
                        "4、用户理解并同意，因用户违反本协议约定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括合理的律师费，用户应当赔偿橙悦与合作公司、关联公司，并使之免受损害。 \n" +
                        "\n" +
                        "三、用户发布内容规范 \n" +
                        "1、本条所述内容是指用户使用橙悦的过程中所制作、上载、复制、发布、传播的任何内容，包括但不限于账号头像、名称、用户说明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复或自动回复消息和相关链接页面，以及其他使用账号或本服务所产生的内容。 \n" +
                        "2、用户不得利用“橙悦”账号或本服务制作、上载、复制、发布、传播如下法律、法规和政策禁止的内容： \n" +
                        "(1)\u00a0反对宪法所确定的基本原则的； \n" +
                        "(2)\u00a0危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的； \n" +
                        "(3)\u00a0损害国家荣誉和利益的； \n" +
                        "(4)\u00a0煽动民族仇恨、民族歧视，破坏民族团结的； \n" +
                        "(5)\u00a0破坏国家宗教政策，宣扬邪教和封建迷信的； \n" +
                        "(6)\u00a0散布谣言，扰乱社会秩序，破坏社会稳定的； \n" +
                        "(7)\u00a0散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的； \n" +
                        "(8)\u00a0侮辱或者诽谤他人，侵害他人合法权益的； \n" +
                        "(9)\u00a0含有法律、行政法规禁止的其他内容的信息。 \n" +
                        "3、用户不得利用“橙悦”账号或本服务制作、上载、复制、发布、传播如下干扰“橙悦”正常运营，以及侵犯其他用户或第三方合法权益的内容： \n" +
                        "(1)\u00a0含有任何性或性暗示的； \n" +
                        "(2)\u00a0含有辱骂、恐吓、威胁内容的； \n" +
                        "(3)\u00a0含有骚扰、垃圾广告、恶意信息、诱骗信息的； \n" +
                        "(4)\u00a0涉及他人隐私、个人信息或资料的； \n" +
                        "(5)\u00a0侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的； \n" +
                        "(6)\u00a0含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。 \n" +
                        "\n" +
                        "四、使用规则 \n" +
                        "1、用户在本服务中或通过本服务所传送、发布的任何内容并不反映或代表，也不得被视为反映或代表橙悦的观点、立场或政策，橙悦对此不承担任何责任。\n" +
                        "2、用户不得利用“橙悦”账号或本服务进行如下行为： \n" +
                        "(1)\u00a0提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义的；\n" +
                        "(2)\u00a0强制、诱导其他用户关注、点击链接页面或分享信息的； \n" +
                        "(3)\u00a0虚构事实、隐瞒真相以误导、欺骗他人的； \n" +
                        "(4)\u00a0利用技术手段批量建立虚假账号的； \n" +
                        "(5)\u00a0利用“橙悦”账号或本服务从事任何违法犯罪活动的； \n" +
                        "(6)\u00a0制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的； \n" +
                        "(7)\u00a0其他违反法律法规规定、侵犯其他用户合法权益、干扰“橙悦”正常运营或橙悦未明示授权的行为。 \n" +
                        "3、用户须对利用“橙悦”账号或本服务传送信息的真实性、合法性、无害性、准确性、有效性等全权负责，与用户所传播的信息相关的任何法律责任由用户自行承担，与橙悦无关。如因此给橙悦或第三方造成损害的，用户应当依法予以赔偿。 \n" +
                        "\n" +
                        "五、其他 \n" +
                        "1、橙悦郑重提醒用户注意本协议中免除橙悦责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。 \n" +
                        "2、本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和橙悦之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交橙悦住所地有管辖权的人民法院管辖。 \n" +
                        "3、本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。 \n" +
                        "4、本协议最终解释权归橙悦所有，据苹果公司免责条款特此声明：该应用注册及隐私协议与苹果公司无关。 \n");
    }

    /**
     * ButterKnife attaches this as the click listener of the make_sure view during bind in
     * onCreate. It takes no View argument, so it cannot tell which view fired, and it must stay
     * public for the generated binder to call it.
     */
    @OnClick(R.id.make_sure)
    public void onViewClicked() {
        // Closes the screen without calling setResult. A caller that started it for a result
        // therefore receives the default RESULT_CANCELED.
        finish();
    }

    /**
     * Builds a new map of Android constant names to their values as decimal or plain strings on
     * every call. Each key appears once, so no put overwrites an earlier entry.
     */
    public Map<String, String> getParams_2() {
        // A HashMap keeps no insertion order, so iterating the result will not follow the order of
        // the puts below. Each call allocates a fresh map, so a caller may change it without
        // affecting later calls.
        Map<String, String> params = new HashMap<>();
        // For int constants such as this one, String.valueOf yields the decimal text of the value.
        params.put("DEFAULT_KEYS_DIALER", String.valueOf(DEFAULT_KEYS_DIALER));
        params.put("DEFAULT_KEYS_DISABLE", String.valueOf(DEFAULT_KEYS_DISABLE));
        params.put("DEFAULT_KEYS_SEARCH_GLOBAL", String.valueOf(DEFAULT_KEYS_SEARCH_GLOBAL));
        params.put("DEFAULT_KEYS_SEARCH_LOCAL", String.valueOf(DEFAULT_KEYS_SEARCH_LOCAL));
        params.put("DEFAULT_KEYS_SHORTCUT", String.valueOf(DEFAULT_KEYS_SHORTCUT));
        params.put("FOCUSED_STATE_SET", String.valueOf(FOCUSED_STATE_SET));
        params.put("RESULT_CANCELED", String.valueOf(RESULT_CANCELED));
        params.put("RESULT_FIRST_USER", String.valueOf(RESULT_FIRST_USER));
        params.put("RESULT_OK", String.valueOf(RESULT_OK));
        // Service-name constants are already Strings. For them String.valueOf passes the text
        // through unchanged, so each map value equals the name that getSystemService accepts.
        params.put("ACCESSIBILITY_SERVICE", String.valueOf(ACCESSIBILITY_SERVICE));
        params.put("ACCOUNT_SERVICE", String.valueOf(ACCOUNT_SERVICE));
        params.put("ACTIVITY_SERVICE", String.valueOf(ACTIVITY_SERVICE));
        params.put("ALARM_SERVICE", String.valueOf(ALARM_SERVICE));
        params.put("APPWIDGET_SERVICE", String.valueOf(APPWIDGET_SERVICE));
        params.put("APP_OPS_SERVICE", String.valueOf(APP_OPS_SERVICE));
        params.put("AUDIO_SERVICE", String.valueOf(AUDIO_SERVICE));
        params.put("BATTERY_SERVICE", String.valueOf(BATTERY_SERVICE));
        params.put("BIND_ABOVE_CLIENT", String.valueOf(BIND_ABOVE_CLIENT));
        params.put("BIND_ADJUST_WITH_ACTIVITY", String.valueOf(BIND_ADJUST_WITH_ACTIVITY));
        params.put("BIND_ALLOW_OOM_MANAGEMENT", String.valueOf(BIND_ALLOW_OOM_MANAGEMENT));
        params.put("BIND_AUTO_CREATE", String.valueOf(BIND_AUTO_CREATE));
        params.put("BIND_DEBUG_UNBIND", String.valueOf(BIND_DEBUG_UNBIND));
        params.put("BIND_EXTERNAL_SERVICE", String.valueOf(BIND_EXTERNAL_SERVICE));
        params.put("BIND_IMPORTANT", String.valueOf(BIND_IMPORTANT));
        params.put("BIND_NOT_FOREGROUND", String.valueOf(BIND_NOT_FOREGROUND));
        params.put("BIND_WAIVE_PRIORITY", String.valueOf(BIND_WAIVE_PRIORITY));
        params.put("BLUETOOTH_SERVICE", String.valueOf(BLUETOOTH_SERVICE));
        params.put("CAMERA_SERVICE", String.valueOf(CAMERA_SERVICE));
        params.put("CAPTIONING_SERVICE", String.valueOf(CAPTIONING_SERVICE));
        params.put("CARRIER_CONFIG_SERVICE", String.valueOf(CARRIER_CONFIG_SERVICE));
        params.put("CLIPBOARD_SERVICE", String.valueOf(CLIPBOARD_SERVICE));
        params.put("COMPANION_DEVICE_SERVICE", String.valueOf(COMPANION_DEVICE_SERVICE));
        params.put("CONNECTIVITY_SERVICE", String.valueOf(CONNECTIVITY_SERVICE));
        params.put("CONSUMER_IR_SERVICE", String.valueOf(CONSUMER_IR_SERVICE));
        params.put("CONTEXT_IGNORE_SECURITY", String.valueOf(CONTEXT_IGNORE_SECURITY));
        params.put("CONTEXT_INCLUDE_CODE", String.valueOf(CONTEXT_INCLUDE_CODE));
        params.put("CONTEXT_RESTRICTED", String.valueOf(CONTEXT_RESTRICTED));
        params.put("DEVICE_POLICY_SERVICE", String.valueOf(DEVICE_POLICY_SERVICE));
        params.put("DISPLAY_SERVICE", String.valueOf(DISPLAY_SERVICE));
        params.put("DOWNLOAD_SERVICE", String.valueOf(DOWNLOAD_SERVICE));
        params.put("DROPBOX_SERVICE", String.valueOf(DROPBOX_SERVICE));
        params.put("FINGERPRINT_SERVICE", String.valueOf(FINGERPRINT_SERVICE));
        params.put("HARDWARE_PROPERTIES_SERVICE", String.valueOf(HARDWARE_PROPERTIES_SERVICE));
        params.put("INPUT_METHOD_SERVICE", String.valueOf(INPUT_METHOD_SERVICE));
        params.put("INPUT_SERVICE", String.valueOf(INPUT_SERVICE));
        params.put("JOB_SCHEDULER_SERVICE", String.valueOf(JOB_SCHEDULER_SERVICE));
        params.put("KEYGUARD_SERVICE", String.valueOf(KEYGUARD_SERVICE));
        params.put("LAUNCHER_APPS_SERVICE", String.valueOf(LAUNCHER_APPS_SERVICE));
        params.put("LAYOUT_INFLATER_SERVICE", String.valueOf(LAYOUT_INFLATER_SERVICE));
        params.put("LOCATION_SERVICE", String.valueOf(LOCATION_SERVICE));
        params.put("MEDIA_PROJECTION_SERVICE", String.valueOf(MEDIA_PROJECTION_SERVICE));
        params.put("MEDIA_ROUTER_SERVICE", String.valueOf(MEDIA_ROUTER_SERVICE));
        params.put("MEDIA_SESSION_SERVICE", String.valueOf(MEDIA_SESSION_SERVICE));
        params.put("MIDI_SERVICE", String.valueOf(MIDI_SERVICE));
        params.put("MODE_APPEND", String.valueOf(MODE_APPEND));
        params.put("MODE_ENABLE_WRITE_AHEAD_LOGGING", String.valueOf(MODE_ENABLE_WRITE_AHEAD_LOGGING));
        params.put("MODE_MULTI_PROCESS", String.valueOf(MODE_MULTI_PROCESS));
        params.put("MODE_NO_LOCALIZED_COLLATORS", String.valueOf(MODE_NO_LOCALIZED_COLLATORS));
        params.put("MODE_PRIVATE", String.valueOf(MODE_PRIVATE));
        params.put("MODE_WORLD_READABLE", String.valueOf(MODE_WORLD_READABLE));
        params.put("MODE_WORLD_WRITEABLE", String.valueOf(MODE_WORLD_WRITEABLE));
        params.put("NETWORK_STATS_SERVICE", String.valueOf(NETWORK_STATS_SERVICE));
        params.put("NFC_SERVICE", String.valueOf(NFC_SERVICE));
        params.put("NOTIFICATION_SERVICE", String.valueOf(NOTIFICATION_SERVICE));
        params.put("NSD_SERVICE", String.valueOf(NSD_SERVICE));
        params.put("POWER_SERVICE", String.valueOf(POWER_SERVICE));
        params.put("PRINT_SERVICE", String.valueOf(PRINT_SERVICE));
        params.put("RECEIVER_VISIBLE_TO_INSTANT_APPS", String.valueOf(RECEIVER_VISIBLE_TO_INSTANT_APPS));
        params.put("RESTRICTIONS_SERVICE", String.valueOf(RESTRICTIONS_SERVICE));
        params.put("SEARCH_SERVICE", String.valueOf(SEARCH_SERVICE));
        params.put("SENSOR_SERVICE", String.valueOf(SENSOR_SERVICE));
        params.put("SHORTCUT_SERVICE", String.valueOf(SHORTCUT_SERVICE));
        params.put("STORAGE_SERVICE", String.valueOf(STORAGE_SERVICE));
        params.put("STORAGE_STATS_SERVICE", String.valueOf(STORAGE_STATS_SERVICE));
        params.put("SYSTEM_HEALTH_SERVICE", String.valueOf(SYSTEM_HEALTH_SERVICE));
        params.put("TELECOM_SERVICE", String.valueOf(TELECOM_SERVICE));
        params.put("TELEPHONY_SERVICE", String.valueOf(TELEPHONY_SERVICE));
        params.put("TELEPHONY_SUBSCRIPTION_SERVICE", String.valueOf(TELEPHONY_SUBSCRIPTION_SERVICE));
        params.put("TEXT_CLASSIFICATION_SERVICE", String.valueOf(TEXT_CLASSIFICATION_SERVICE));
        params.put("TEXT_SERVICES_MANAGER_SERVICE", String.valueOf(TEXT_SERVICES_MANAGER_SERVICE));
        params.put("TV_INPUT_SERVICE", String.valueOf(TV_INPUT_SERVICE));
        params.put("UI_MODE_SERVICE", String.valueOf(UI_MODE_SERVICE));
        params.put("USAGE_STATS_SERVICE", String.valueOf(USAGE_STATS_SERVICE));
        params.put("USB_SERVICE", String.valueOf(USB_SERVICE));
        params.put("USER_SERVICE", String.valueOf(USER_SERVICE));
        params.put("VIBRATOR_SERVICE", String.valueOf(VIBRATOR_SERVICE));
        params.put("WALLPAPER_SERVICE", String.valueOf(WALLPAPER_SERVICE));
        params.put("WIFI_AWARE_SERVICE", String.valueOf(WIFI_AWARE_SERVICE));
        params.put("WIFI_P2P_SERVICE", String.valueOf(WIFI_P2P_SERVICE));
        params.put("WIFI_SERVICE", String.valueOf(WIFI_SERVICE));
        params.put("WINDOW_SERVICE", String.valueOf(WINDOW_SERVICE));
        // The seven TRIM_MEMORY entries use literal ints instead of named constants, so their
        // values are fixed in this method. For example, the key TRIM_MEMORY_COMPLETE always maps
        // to "80" and TRIM_MEMORY_RUNNING_MODERATE to "5", whatever the platform defines.
        params.put("TRIM_MEMORY_BACKGROUND",String.valueOf(40));
        params.put("TRIM_MEMORY_COMPLETE",String.valueOf(80));
        params.put("TRIM_MEMORY_MODERATE",String.valueOf(60));
        params.put("TRIM_MEMORY_RUNNING_CRITICAL",String.valueOf(15));
        params.put("TRIM_MEMORY_RUNNING_LOW",String.valueOf(10));
        params.put("TRIM_MEMORY_RUNNING_MODERATE",String.valueOf(5));
        params.put("TRIM_MEMORY_UI_HIDDEN",String.valueOf(20));
        return params;
    }
}
