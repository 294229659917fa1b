// Stand-in for the app's backend: the built-in habit library that getsystemclock serves.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Groups of habits; each row of a group is {item id, name, description, situation id}. The
 * guide's page ("shouye") offers the first three of every group, the library ("xiguanku") all.
 * Icons are served at img/icon/<group id>.png (one solid circle in the group's colour), and
 * img/icon/0.png for habits of the user's own.
 */
final class HabitLibrary {
    private static final String[][] GROUPS = {{"1", "健康", "#E57373"}, {"2", "运动", "#4DB6AC"},
            {"3", "学习", "#7986CB"}, {"4", "生活", "#FFB74D"}, {"5", "心灵", "#BA68C8"}};
    private static final String[][][] ITEMS = {
            {{"101", "早起", "一日之计在于晨", "1"}, {"102", "喝水", "每天八杯水", "7"},
                    {"103", "早睡", "十一点前睡觉", "6"}, {"104", "吃早餐", "好好吃一顿早餐", "2"}},
            {{"201", "跑步", "慢跑三公里", "2"}, {"202", "跳绳", "跳绳五百下", "5"},
                    {"203", "俯卧撑", "做三组俯卧撑", "6"}, {"204", "散步", "饭后走一走", "6"}},
            {{"301", "背单词", "每天二十个单词", "3"}, {"302", "阅读", "读书三十分钟", "6"},
                    {"303", "练字", "写一页字", "5"}, {"304", "听播客", "听一期节目", "7"}},
            {{"401", "整理房间", "收拾一下桌面", "5"}, {"402", "记账", "记下今天的开销", "6"},
                    {"403", "护肤", "早晚护肤", "1"}, {"404", "午休", "睡二十分钟", "4"}},
            {{"501", "冥想", "静坐十分钟", "1"}, {"502", "写日记", "记录今天", "6"},
                    {"503", "感恩", "写下三件感恩的事", "6"}}};
    static final String[] COLORS = {"#FF8A65", "#4FC3F7", "#81C784", "#F06292", "#9575CD", "#FFD54F", "#4DD0E1"};

    private HabitLibrary() {
    }

    /** The getsystemclock data: groups {id, title, list:[{id, name, desc, img_url}]}. */
    static List<Map<String, Object>> page(String page, String base) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int g = 0; g < GROUPS.length; g++) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < ITEMS[g].length && (page.equals("xiguanku") || i < 3); i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", ITEMS[g][i][0]);
                item.put("name", ITEMS[g][i][1]);
                item.put("desc", ITEMS[g][i][2]);
                item.put("img_url", base + "img/icon/" + GROUPS[g][0] + ".png");
                list.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", GROUPS[g][0]);
            group.put("title", GROUPS[g][1]);
            group.put("list", list);
            groups.add(group);
        }
        return groups;
    }

    /** {group id, name, desc, situation id} of item itemId in group groupId, or null. */
    static String[] item(String groupId, String itemId) {
        for (int g = 0; g < GROUPS.length; g++) {
            for (String[] item : ITEMS[g]) {
                if (GROUPS[g][0].equals(groupId) && item[0].equals(itemId)) {
                    return new String[]{groupId, item[1], item[2], item[3]};
                }
            }
        }
        return null;
    }

    /** The group of the library habit with this name, "0" for any other name. */
    static String groupOf(String name) {
        for (int g = 0; g < GROUPS.length; g++) {
            for (String[] item : ITEMS[g]) {
                if (item[1].equals(name)) {
                    return GROUPS[g][0];
                }
            }
        }
        return "0";
    }

    /** The PNG of icon id (a group id, or "0"), or null for an unknown id. */
    static byte[] icon(String id) throws IOException {
        String color = id.equals("0") ? "#90A4AE" : null;
        for (String[] group : GROUPS) {
            color = group[0].equals(id) ? group[2] : color;
        }
        if (color == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.decode(color));
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
