/*
 * Shows a navigation drawer and a list of web sites, and opens the picked site in WebActivity.
 * onCreate builds the toolbar and drawer, then fills the shared ListView lvList with the anime
 * list. The drawer's two list entries rebuild that same ListView with the anime or manga list and
 * record which one in the field id. A tap on a row reaches onItemClick, which uses id and the row
 * position to pick an address from one of two switch tables and passes it as the "url" extra.
 * Titles and switch cases are matched only by index, so each list's array order and its switch
 * must be changed together.
 */
package ayly.nopi.dmbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for drawer item picks and list row taps, so both
 * setNavigationItemSelectedListener(this) and setOnItemClickListener(this) route back into this
 * class.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemClickListener {
    /**
     * Holds the list item last picked in the drawer, nav_dmwz or nav_mhwz, so it tells which list
     * is shown. onItemClick reads it to choose which address table to use. It starts as nav_dmwz
     * because onCreate loads that list first.
     */
    int id = R.id.nav_dmwz;
    /**
     * The list load comes last in this method because it looks up lvList, which exists only after
     * setContentView has inflated activity_main.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation button to the drawer; the two string resources are the
        // accessibility descriptions announced on open and close. Adding it as a drawer listener
        // keeps the icon in step while the drawer slides, and syncState sets its first state to
        // match the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Passing null removes the default tint, so the menu icons keep their own colors.
        navigationView.setItemIconTintList(null);
        // Matches the starting value of id, so the first taps go to the anime table.
        loadAnimeSiteList();
    }
    //动漫网站列表
    public void loadAnimeSiteList() {
        // Rebuilds the anime list from scratch on each call and replaces whatever adapter lvList
        // had, so picking the same drawer entry twice just resets the list. Each row is a map
        // whose "images" key holds a drawable id and whose "title" key holds the label.
        List<Map<String, Object>> listitem = new ArrayList<>();
        // All 27 rows use the same icon. This array must be as long as title, because the loop
        // below runs over img.length and indexes title with it.
        int img[] = {R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm,
                R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm,
                R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm, R.drawable.dm};
        // Row order here is the position order seen by the first switch in onItemClick: the title
        // at index 3 is opened by case 3.
        String title[] = {"动漫岛", "风车动漫", "爱动漫", "XXDM", "4399动漫", "看撒动漫", "怡萱动漫", "樱花动漫", "精彩动漫", "58动漫", "爱看番动漫", "老新番动漫", "9站动漫", "知音漫客", "456动漫", "爱卡通", "动漫FM", "溜溜动漫", "绅士动漫", "萌道动漫", "Aooooi动漫", "奇奇动漫", "Ammmi动漫", "迅播动漫", "KTKKT动漫", "DM010动漫", "喔喔动漫"};
        for (int i = 0; i < img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("images", img[i]);
            // The leading U+3000 ideographic space indents each label by one full-width character
            // inside the row.
            map.put("title", "\u3000" + title[i]);
            listitem.add(map);
        }
        // SimpleAdapter puts each map's "title" into the TextView tvListName and its "images"
        // integer, used as a drawable resource id, into the ImageView ivListImg. The key array and
        // the view id array pair up by position, so reordering one means reordering the other.
        SimpleAdapter adapter = new SimpleAdapter(this, listitem, R.layout.content_main_item, new String[]{"title", "images"}, new int[]{R.id.tvListName, R.id.ivListImg});
        ListView listView = findViewById(R.id.lvList);
        listView.setAdapter(adapter); // 为ListView绑定适配器
        // Registering the listener again on every load does no harm, since a ListView keeps only
        // one item click listener.
        listView.setOnItemClickListener(this); // 为ListView注册一个监听器
    }
    //漫画网站列表
    public void loadMangaSiteList() {
        // Built the same way as loadAnimeSiteList, but for the 61 manga rows, with a different
        // icon and the second switch table in onItemClick.
        List<Map<String, Object>> listitem = new ArrayList<>();
        // 61 entries, six rows of ten plus one, matching the 61 titles; a shorter title array
        // would throw ArrayIndexOutOfBoundsException in the loop.
        int img[] = {R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh,
                R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh,
                R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh,
                R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh,
                R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh,
                R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh, R.drawable.mh,
                R.drawable.mh};
        // The index here equals the case number in the second switch of onItemClick, from 0 to 60.
        String title[] = {"KuKu动漫", "风之漫画", "酷漫网", "漫画人", "漫画台", "快看漫画", "有妖气漫画", "漫画栈", "SF漫画", "733漫画", "新漫画", "古古漫画", "动漫在线", "看漫画", "腐漫画", "漫漫漫画", "可米酷漫画", "布卡漫画", "HSA漫画", "吹雪漫画", "漫画GUI", "57漫画", "豆丁漫画", "漫本", "19AT漫画", "hao123漫画", "古风漫画", "神漫画", "叭哒", "咚漫", "哦漫画", "爱优漫", "50漫画", "漫画123", "图库漫画", "鼠绘漫画", "漫画160", "发现漫画", "动漫狂", "炮渣漫画", "漫画1234", "优优漫画", "好通漫", "韩国漫画", "撸卡漫画", "雷吧漫画", "乙女漫画", "滴滴漫画", "虎虎漫画", "漫画铺", "666漫画", "动漫大全", "汗汗漫画", "晴天漫画", "八零动漫", "比比猴漫画", "97漫画", "CC漫画", "XE漫画", "漫画Love", "399漫画"};
        for (int i = 0; i < img.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("images", img[i]);
            map.put("title", "\u3000" + title[i]);
            listitem.add(map);
        }
        // Same key-to-view pairing and row layout as in loadAnimeSiteList.
        SimpleAdapter adapter = new SimpleAdapter(this, listitem, R.layout.content_main_item, new String[]{"title", "images"}, new int[]{R.id.tvListName, R.id.ivListImg});
        ListView listView = findViewById(R.id.lvList);
        listView.setAdapter(adapter); // 为ListView绑定适配器
        listView.setOnItemClickListener(this); // 为ListView注册一个监听器
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stops there. Only with the drawer closed does the
        // default behavior run, which finishes this activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar's overflow menu; returning true makes it shown.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings entry opens a fixed web page in an outside browser app through an implicit
        // ACTION_VIEW intent with the BROWSABLE category, instead of in WebActivity.
        if (item.getItemId() == R.id.action_settings) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse("https://www.lanzous.com/b000000"));
            startActivity(i);
            return true;
        } else {
            // Any other menu id is passed on to the base class handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int picked = item.getItemId();
        // Only the two list items reload the ListView and change id, so onItemClick uses the list
        // on screen. The others start a separate screen.
        if (picked == R.id.nav_dmwz) {
            this.id = picked;
            loadAnimeSiteList();
        } else if (picked == R.id.nav_mhwz) {
            this.id = picked;
            loadMangaSiteList();
        } else if (picked == R.id.nav_about) {
            // The about screen and the other info screen leave id and the list untouched, so
            // coming back from them shows the same list as before.
            startActivity(new Intent(this,AboutActivity.class));
        } else if (picked == R.id.nav_sm) {
            startActivity(new Intent(this,ShuoActivity.class));
        }
        // The drawer is closed for every pick, including ids that match no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the picked item as selected in the drawer.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long lid) {
        // Stays empty if position has no case. The empty value is still passed on.
        String url = "";
        // Cases follow the title array in loadAnimeSiteList. Inserting a title means shifting
        // every later case.
        if (this.id == R.id.nav_dmwz) {
            // position is the row index in the ListView, which with SimpleAdapter equals the index
            // in the title array. For example, tapping the eighth row of the anime list gives
            // position 7 and so case 7.
            switch (position) {
                case 0:
                    url = "http://m.cosdao.com/";break;
                case 1:
                    url = "http://m.fengchedm.com/";break;
                case 2:
                    url = "http://m.idm.cc/";break;
                case 3:
                    url = "http://m.xxdm6.com/";break;
                case 4:
                    url = "http://m.4399dmw.com/";break;
                case 5:
                    url = "http://m.kan300.com/";break;
                case 6:
                    url = "http://www.yxdm.tv";break;
                case 7:
                    url = "http://m.imomoe.tv";break;
                case 8:
                    url = "https://m.dmnico.cn";break;
                case 9:
                    url = "https://m.58dm.com";break;
                case 10:
                    url = "http://m.ikanfan.com";break;
                case 11:
                    url = "http://m.laoxinfan.com";break;
                case 12:
                    url = "https://m.99496.com";break;
                case 13:
                    url = "https://m.zymk.cn";break;
                case 14:
                    url = "http://m.dm456.co";break;
                case 15:
                    url = "http://www.icartoons.cn/";break;
                case 16:
                    url = "http://www.dongman.fm/mob";break;
                case 17:
                    url = "https://www.66dongman.com";break;
                case 18:
                    url = "http://m.shouyoutan.com";break;
                case 19:
                    url = "http://m.moedao.com";break;
                case 20:
                    url = "https://www.aooooi.com";break;
                case 21:
                    url = "http://www.qiqidongman.com/";break;
                case 22:
                    url = "https://www.ammmi.com/";break;
                case 23:
                    url = "http://p.biepa.net/";break;
                case 24:
                    url = "http://m.ktkkt.com";break;
                case 25:
                    url = "http://m.dm010.com/";break;
                case 26:
                    url = "http://m.wowodm.com";break;
            }
        }
        // Cases follow the title array in loadMangaSiteList, index for index.
        if (this.id == R.id.nav_mhwz) {
            // Only one of the two switches can run, since id holds one value at a time. With id
            // equal to nav_mhwz, tapping the first row gives position 0 and case 0 here; any
            // position above 60 matches no case and leaves url empty.
            switch (position) {
                case 0:
                    url = "http://m.kukud1m.com/";
                    break;
                case 1:
                    url = "http://www.fzdm.com";
                    break;
                case 2:
                    url = "http://m.kuman.com";
                    break;
                case 3:
                    url = "http://m.1kkk.com";
                    break;
                case 4:
                    url = "https://m.manhuatai.com";
                    break;
                case 5:
                    url = "http://m.kuaikanmanhua.com";
                    break;
                case 6:
                    url = "http://m.u17.com";
                    break;
                case 7:
                    url = "https://m.mkzhan.com";
                    break;
                case 8:
                    url = "https://mm.sfacg.com";
                    break;
                case 9:
                    url = "https://m.733.so";
                    break;
                case 10:
                    url = "http://m.xinmanhua.net";
                    break;
                case 11:
                    url = "https://m.baidu.com/mip/c/mip.gugu5.com/";
                    break;
                case 12:
                    url = "http://m.dmzx.com";
                    break;
                case 13:
                    url = "https://m.kanman.com";
                    break;
                case 14:
                    url = "http://m.fummhua.com";
                    break;
                case 15:
                    url = "https://m.manmanapp.com";
                    break;
                case 16:
                    url = "https://m.comicool.cn";
                    break;
                case 17:
                    url = "http://m.buka.cn";
                    break;
                case 18:
                    url = "http://hhssaa.com";
                    break;
                case 19:
                    url = "http://m.chuixue.net";
                    break;
                case 20:
                    url = "https://m.manhuagui.com";
                    break;
                case 21:
                    url = "http://m.wuqimh.com";
                    break;
                case 22:
                    url = "http://manhua.docin.com/touch_comic/index.do";
                    break;
                case 23:
                    url = "http://www.manben.com";
                    break;
                case 24:
                    url = "http://www.19at.com";
                    break;
                case 25:
                    url = "https://www.hao123.com/manhua/mindex?idfrom=pc";
                    break;
                case 26:
                    url = "https://m.baidu.com/mip/c/m.gufengmh.com/";
                    break;
                case 27:
                    url = "https://m.baidu.com/mip/c/m.gufengmh.com/";
                    break;
                case 28:
                    url = "http://acn.m.iqiyi.com/comic/home";
                    break;
                case 29:
                    url = "https://m.dongmanmanhua.cn";
                    break;
                case 30:
                    url = "http://m.omanhua.net";
                    break;
                case 31:
                    url = "https://m.iyouman.com";
                    break;
                case 32:
                    url = "https://m.50mh.com";
                    break;
                case 33:
                    url = "https://m.manhua123.net";
                    break;
                case 34:
                    url = "http://m.tuku.cc";
                    break;
                case 35:
                    url = "https://m.ishuhui.com";
                    break;
                case 36:
                    url = "https://m.mh160.com";
                    break;
                case 37:
                    url = "http://m.cm233.com";
                    break;
                case 38:
                    url = "http://www.cartoonmad.com/m/";
                    break;
                case 39:
                    url = "https://m.paozha.com";
                    break;
                case 40:
                    url = "https://www.mh1234.com/wap/";
                    break;
                case 41:
                    url = "https://m.wocwolo.com";
                    break;
                case 42:
                    url = "http://m.haotoon.cn";
                    break;
                case 43:
                    url = "https://www.buytie.cn";
                    break;
                case 44:
                    url = "http://www.lookmanhua.com";
                    break;
                case 45:
                    url = "http://m.leiba.com";
                    break;
                case 46:
                    url = "http://m.nokiacn.net";
                    break;
                case 47:
                    url = "http://m.nfydd.com";
                    break;
                case 48:
                    url = "http://bbssoo.com";
                    break;
                case 49:
                    url = "https://m.manhuapu.com";
                    break;
                case 50:
                    url = "http://m.jls666.com";
                    break;
                case 51:
                    url = "http://m.dongmandq.com";
                    break;
                case 52:
                    url = "http://m.1997666.com";
                    break;
                case 53:
                    url = "http://m.bailongjun.com";
                    break;
                case 54:
                    url = "http://m.80images.com";
                    break;
                case 55:
                    url = "http://m.bbhou.com";
                    break;
                case 56:
                    url = "https://m.97manhua.com";
                    break;
                case 57:
                    url = "http://m.ccdm6.com";
                    break;
                case 58:
                    url = "https://m.mofa666.com";
                    break;
                case 59:
                    url = "http://m.manhualove.com";
                    break;
                case 60:
                    url = "http://m.wxt999.net";
                    break;
                   }
        }
        // The address travels as the "url" string extra, which WebActivity reads under the same
        // key in its onCreate.
        Intent it=new Intent(this,WebActivity.class);
        it.putExtra("url",url);
        // WebActivity opens on top of this one, so when it finishes this screen returns with the
        // same list and id.
        startActivity(it);
    }
}
