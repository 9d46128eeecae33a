package com.calrotia.kr.bean;

import java.util.List;

/**
 * The search filter conditions, parsed by Gson from the JSON of GetSearchNavCondResponse. Each
 * attribute holds the options a search can be narrowed to.
 */
public class SearchFilterBean {
    public List<AttrsEntity> attrs;

    public static class AttrsEntity {
        public List<OptionsEntity> options;

        public static class OptionsEntity {
            public int id;
            public String name;
        }
    }
}
