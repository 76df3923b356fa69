package com.selnolor;

import com.selnolor.Common.Global;
import com.selnolor.Model.JsonTools;
import com.selnolor.Util.Utils;
import com.selnolor.mainDoResult.getBuyAccountInfo;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on, by part; plain JUnit (org.json is the Android one on the class path). */
public class RulesTest {

    // Model.JsonTools: every list screen (sites, orders, download orders, emails) reads its rows through listKeyMap

    @Test
    public void jsonTools_arrayOfObjectsKeepsEveryValueAsText() {
        List<Map<String, Object>> rows = JsonTools.listKeyMap(
                "[{\"email\":\"user1@example.com\",\"is_default\":\"1\"},{\"id\":12,\"price\":2.5}]");

        assertEquals(2, rows.size());
        assertEquals("user1@example.com", rows.get(0).get("email"));
        assertEquals("1", rows.get(0).get("is_default"));
        assertEquals("12", rows.get(1).get("id"));
        assertEquals("2.5", rows.get(1).get("price"));
        assertTrue(JsonTools.listKeyMap("[]").isEmpty());
    }

    @Test
    public void jsonTools_nullOrBadTextGivesNull() {
        assertNull(JsonTools.listKeyMap("null"));
        assertNull(JsonTools.listKeyMap("{\"state\":\"error\"}"));
        assertNull(JsonTools.listKeyMap("[1,2]"));
    }

    // Common.Global: the price and type lines of the order screens

    @Test
    public void global_buyTimeTypeNamesTheBoughtPeriodWithItsPrice() {
        assertEquals("日合购价1金币", Global.getBuyTimeType(order("1", "9")));
        assertEquals("月合购价12金币", Global.getBuyTimeType(order("2", "9")));
        assertEquals("季度30金币", Global.getBuyTimeType(order("3", "9")));
        assertEquals("半年55金币", Global.getBuyTimeType(order("4", "9")));
        assertEquals("年合购价100金币", Global.getBuyTimeType(order("5", "9")));
        assertEquals("", Global.getBuyTimeType(order("6", "1")));
    }

    @Test
    public void global_buyTypeNamesTheSitesTypeNotTheBoughtPeriod() {
        assertEquals("日合购价", Global.getBuyType(order("9", "1")));
        assertEquals("月合购价", Global.getBuyType(order("9", "2")));
        assertEquals("季度", Global.getBuyType(order("9", "3")));
        assertEquals("半年", Global.getBuyType(order("9", "4")));
        assertEquals("年合购价", Global.getBuyType(order("9", "5")));
        assertEquals("", Global.getBuyType(order("1", "12")));
    }

    // Util.Utils.cutStr: the 网址 line of site and order rows

    @Test
    public void utils_cutStrEndsTheAddressAtItsDomain() {
        assertEquals("https://www.cnki.net", Utils.cutStr("https://www.cnki.net/kns/brief.aspx"));
        assertEquals("https://www.iqiyi.com", Utils.cutStr("https://www.iqiyi.com/"));
        assertEquals("http://www.gov.cn", Utils.cutStr("http://www.gov.cn/zhengce/"));
        assertEquals("http://127.0.0.1:8080/bbs", Utils.cutStr("http://127.0.0.1:8080/bbs"));
    }

    /** A purchase bought for period buyType of a site of typeId, each period at its own price. */
    private static getBuyAccountInfo.OtherBean order(String buyType, String typeId) {
        getBuyAccountInfo.OtherBean order = new getBuyAccountInfo.OtherBean();
        order.setBuy_type(buyType);
        order.setType_id(typeId);
        order.setDay_pric("1");
        order.setMonth_price("12");
        order.setQuarter_price("30");
        order.setHalf_year_price("55");
        order.setYear_price("100");
        return order;
    }
}
