// Stand-in for ShareSDK's Platform (a sharing service, not rebuilt here): the platform a share went to.
package cn.sharesdk.framework;

public class Platform {
}
