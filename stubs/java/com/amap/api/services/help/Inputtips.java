/* Replacement for AMap's Inputtips (the AMap input-tips web service is not reachable): matches the
   keyword, case-insensitively, as a part of the name, district or address of a small built-in list
   of real places (approximate coordinates), and reports the matches on the main thread with code
   1000. An empty keyword matches nothing. */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Inputtips {
    private static final List<Tip> PLACES = Arrays.asList(
            new Tip("上海虹桥站", "上海市闵行区", "申贵路1500号", 31.1946, 121.3200),
            new Tip("上海浦东国际机场", "上海市浦东新区", "启航路900号", 31.1443, 121.8083),
            new Tip("东方明珠广播电视塔", "上海市浦东新区", "世纪大道1号", 31.2397, 121.4998),
            new Tip("人民广场", "上海市黄浦区", "人民大道120号", 31.2317, 121.4752),
            new Tip("天安门广场", "北京市东城区", "东长安街", 39.9055, 116.3976),
            new Tip("北京南站", "北京市丰台区", "永外大街车站路12号", 39.8652, 116.3786),
            new Tip("北京首都国际机场", "北京市顺义区", "首都机场路", 40.0799, 116.6031),
            new Tip("北京大学", "北京市海淀区", "颐和园路5号", 39.9869, 116.3059),
            new Tip("西湖", "浙江省杭州市西湖区", "龙井路1号", 30.2431, 120.1499),
            new Tip("杭州东站", "浙江省杭州市上城区", "天城路1号", 30.2906, 120.2126),
            new Tip("杭州萧山国际机场", "浙江省杭州市萧山区", "机场大道", 30.2295, 120.4345),
            new Tip("灵隐寺", "浙江省杭州市西湖区", "法云弄1号", 30.2408, 120.1013));

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase(Locale.ROOT);
        if (!keyword.isEmpty()) {
            for (Tip tip : PLACES) {
                String text = (tip.getName() + "\n" + tip.getDistrict() + "\n" + tip.getAddress()).toLowerCase(Locale.ROOT);
                if (text.contains(keyword)) {
                    found.add(tip);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(found, 1000);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
