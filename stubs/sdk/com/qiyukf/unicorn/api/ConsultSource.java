// Stand-in for the Qiyu SDK's description of where a chat was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    final String uri;
    final String title;
    final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
