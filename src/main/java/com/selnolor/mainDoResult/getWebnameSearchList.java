package com.selnolor.mainDoResult;

/**
 * Reply of Webname/getWebnameSearchList: sites whose name or address contains the text, in the
 * same rows as getHeadList.
 */
public class getWebnameSearchList extends getHeadList {
}
