/*
 * Downloads the chat filter-word lists and caches them as JSON in local storage. Once a response
 * arrives, getFilter marks "filter_words_c" as "1". It then stores each entry of handle type 3 or
 * 4 under "filter_words_3" or "filter_words_4".
 */
package com.telvonor.c.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.telvonor.base.data.FilterList;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

import java.util.List;

public class IMFilterUtils {

    private static IMFilterUtils instance;
    private Context context;

    public static IMFilterUtils getInstance(Context context){
        if (instance == null){
            synchronized (IMFilterUtils.class){
                instance = new IMFilterUtils(context);
            }
        }
        return instance;
    }

    private IMFilterUtils(Context context){
        // The application context is kept so the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public void getFilter(){
        ApiUtil.getAllFilter().enqueue(new BSaveCallBack<BaseBean<List<FilterList>>>() {
            @Override
            public void onSuccessful(BaseBean<List<FilterList>> bean) {
                InfoSaveUtil.saveStr(context, "1", "filter_words_c");
                // Other handle types are skipped. If two entries share a type, the later one
                // overwrites the earlier.
                for (int i = 0; i < bean.getresult().size(); i++){
                    FilterList tempBean = bean.getresult().get(i);
                    switch (tempBean.getHandleType()){
                        case 3:
                            InfoSaveUtil.saveStr(context, new Gson().toJson(tempBean), "filter_words_3");
                            break;
                        case 4:
                            InfoSaveUtil.saveStr(context, new Gson().toJson(tempBean), "filter_words_4");
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
