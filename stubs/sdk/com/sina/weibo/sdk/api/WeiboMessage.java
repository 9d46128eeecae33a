// Stand-in for the Weibo SDK's message to post.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public TextObject mediaObject;
}
