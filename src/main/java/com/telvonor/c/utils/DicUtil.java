/*
 * Holds the app's dictionary lists (job intentions, salary ranges, experience requirements,
 * employment types, work and skills labels) in one singleton. The constructor loads them from the
 * JSON cached under "dic_info". If that cache is empty, it fetches them on a background thread and
 * caches the result. refreshData re-reads the cache. The getters read dicBean directly, so it must
 * be loaded before they are called.
 */
package com.telvonor.c.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvonor.base.data.TagBean;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.http.ApiUtil;

import java.util.ArrayList;
import java.util.List;

public class DicUtil {
    private static DicUtil instance;
    private Context context;
    private DicBean.DictionaryVosBean dicBean;

    public static DicUtil getInstance(Context context){
        if (instance == null){
            synchronized (DicUtil.class){
                instance = new DicUtil(context);
            }
        }
        return instance;
    }

    /**
     * Keeps the application context so the singleton does not hold an Activity. On the fetch path
     * the constructor returns with dicBean still null; it is set only when the thread finishes.
     */
    private DicUtil(Context context){
        this.context = context.getApplicationContext();
        String info = InfoSaveUtil.getStr(this.context, "dic_info");
        if (TextUtils.isEmpty(info)) {
            getDicInfo(this.context);
            return;
        }
        DicBean dicBean = new Gson().fromJson(info, DicBean.class);
        this.dicBean = dicBean.getDictionaryVos();
    }

    /**
     * Expects "dic_info" to already hold JSON; it does not fetch from the server.
     */
    public void refreshData(Context context){
        String info = InfoSaveUtil.getStr(context, "dic_info");
        DicBean dicBean = new Gson().fromJson(info, DicBean.class);
        this.dicBean = dicBean.getDictionaryVos();
    }

    //获取到字典表中的数据
    private void getDicInfo(Context context) {
        // Uses a synchronous execute, so it must stay off the main thread. Any failure, including
        // a null body, is caught and only printed, leaving dicBean unset.
        new Thread(() -> {
            try {
                BaseBean<DicBean> baseBean = ApiUtil.getAllDic(0).execute().body();
                InfoSaveUtil.saveStr(context, new Gson().toJson(baseBean.getresult()), "dic_info");
                dicBean = baseBean.getresult().getDictionaryVos();
            } catch (Exception e){
                e.printStackTrace();
            }
        }).start();
    }

    public List<DicBean.DictionaryVosBean.JobIntentionBean> getJobList(){
        return dicBean.getJobIntention();
    }

    /**
     * Converts each entry, in order, to an unselected TagBean with its id and dicValue; an entry
     * with id 3 and value "Driver" becomes TagBean(3, "Driver", false). The other getIndexSelect
     * methods do the same for their own lists.
     */
    public List<TagBean> getIndexSelect2(){
        List<TagBean> list = new ArrayList<>();
        List<DicBean.DictionaryVosBean.JobIntentionBean> tempList = dicBean.getJobIntention();
        for (int i = 0; i < tempList.size(); i++){
            list.add(new TagBean(tempList.get(i).getId(), tempList.get(i).getDicValue(), false));
        }
        return list;
    }

    public List<TagBean> getIndexSelect3(){
        List<TagBean> list = new ArrayList<>();
        List<DicBean.DictionaryVosBean.salaryRangeScreenBean> tempList = dicBean.getSalaryRangeScreen();
        for (int i = 0; i < tempList.size(); i++){
            list.add(new TagBean(tempList.get(i).getId(), tempList.get(i).getDicValue(), false));
        }
        return list;
    }

    public List<TagBean> getIndexSelect4(){
        List<TagBean> list = new ArrayList<>();
        List<DicBean.DictionaryVosBean.SufferRequireBean> tempList = dicBean.getSufferRequire();
        for (int i = 0; i < tempList.size(); i++){
            list.add(new TagBean(tempList.get(i).getId(), tempList.get(i).getDicValue(), false));
        }
        return list;
    }

    public List<TagBean> getIndexSelect1(){
        List<TagBean> list = new ArrayList<>();
        List<DicBean.DictionaryVosBean.EmployTypeBean> tempList = dicBean.getEmployType();
        for (int i = 0; i < tempList.size(); i++){
            list.add(new TagBean(tempList.get(i).getId(), tempList.get(i).getDicValue(), false));
        }
        return list;
    }

    public List<DicBean.DictionaryVosBean.WorkLabelBean> getWorkLabelList(){
        return dicBean.getWorkLabel();
    }

    public List<DicBean.DictionaryVosBean.SkillsLabelBean> getSkillsLabel(){
        return dicBean.getSkillsLabel();
    }
}
