// Backend stand-in: scripts, practice, songs, search, works (publish, detail, cooperation), rankings, comments, likes, activities.
package com.solritec.dubbing.backend;

import static com.solritec.dubbing.backend.BackendStandIn.m;
import static com.solritec.dubbing.backend.BackendStandIn.ok;
import static com.solritec.dubbing.backend.BackendStandIn.page;
import static com.solritec.dubbing.backend.BackendStandIn.status;

import com.solritec.dubbing.backend.Store.Activity;
import com.solritec.dubbing.backend.Store.Item;
import com.solritec.dubbing.backend.Store.Role;
import com.solritec.dubbing.backend.Store.User;
import com.solritec.dubbing.backend.Store.Work;
import com.solritec.dubbing.backend.Store.WorkRole;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DubRoutes {

  private DubRoutes() {
  }

  // ---- shapes ----

  static String cover(BackendStandIn s, Item i) {
    return s.url("media/img/item-" + i.id + ".png");
  }

  static Map<String, Object> roleMap(BackendStandIn s, Item i, Role r, boolean isDubbed) {
    int plots = 0;
    for (Store.Plot p : i.plots) if (p.roleId == r.id) plots++;
    return m("id", r.id, "name", r.name, "headPortraitUrl", s.url("media/img/role-" + r.id + ".png"),
        "audioUrl", s.url("media/audio/role-" + r.id + ".wav"), "roleLevel", s.store.levelName(r.roleLevelId),
        "roleLevelId", r.roleLevelId, "qualifiedScore", r.qualifiedScore, "sentenceCount", plots,
        "isDubbed", isDubbed ? 1 : 0);
  }

  static boolean dubbed(Store st, String itemId, int roleId, String userId) {
    for (Work w : st.works.values()) {
      if (!w.itemId.equals(itemId)) continue;
      for (WorkRole wr : w.roles) if (wr.userId.equals(userId) && (roleId == 0 || wr.roleId == roleId)) return true;
    }
    return false;
  }

  static Map<String, Object> sourceItem(BackendStandIn s, Item i, User u) {
    Store st = s.store;
    Set<String> studied = new HashSet<>();
    for (Map<String, Object> rec : st.studies) if (i.id.equals(rec.get("itemId"))) studied.add((String) rec.get("userId"));
    int success = 0;
    for (Work w : st.works.values()) if (w.itemId.equals(i.id)) success++;
    String uid = u == null ? "0" : u.id;
    return m("itemId", i.id, "id", i.id, "name", i.name, "coverThumb", cover(s, i), "isFree", i.isFree,
        "isHasPermission", st.hasPermission(u, i) ? 1 : 0, "isBought", u == null ? 0 : u.isBought,
        "isDubbed", dubbed(st, i.id, 0, uid) ? 1 : 0, "studiedNum", studied.size(), "successNum", success);
  }

  static Map<String, Object> sourceList(BackendStandIn s, List<Item> all, BackendStandIn.Req r) {
    List<Object> out = new ArrayList<>();
    for (Item i : page(all, r.qi("pageNum", 1), r.qi("pageSize", 10))) out.add(sourceItem(s, i, r.user));
    return m("list", out, "totalCount", all.size(), "canUnlockCount", r.user == null ? 0 : r.user.canUnlockCount,
        "invitationOkCount", r.user == null ? 0 : r.user.invitationOkCount);
  }

  static Map<String, Object> rankItem(BackendStandIn s, Work w, String uid) {
    Item i = s.store.items.get(w.itemId);
    return m("id", w.id, "itemId", i.id, "itemName", i.name, "coverThumb", cover(s, i),
        "initiateUserName", s.store.userName(w.userId), "avgScore", s.store.avgScore(w),
        "completedRoleCount", w.roles.size(), "praiseCount", w.praisedBy.size(), "isPraised", w.praisedBy.contains(uid) ? 1 : 0);
  }

  static Map<String, Object> productDetail(BackendStandIn s, Work w, User viewer) {
    Store st = s.store;
    Item i = st.items.get(w.itemId);
    List<Object> roles = new ArrayList<>();
    for (WorkRole wr : w.roles) {
      Role role = st.role(i, wr.roleId);
      roles.add(m("headPortraitUrl", st.avatar(wr.userId, s.baseUrl), "itemRoleName", role == null ? "" : role.name,
          "realName", st.userName(wr.userId), "score", wr.score));
    }
    String reason = "";
    if (viewer == null) reason = "请先登录";
    else if (!st.hasPermission(viewer, i)) reason = "该剧本尚未解锁";
    else if (w.publicType == 2 && !st.complete(w) && st.takesPart(w, viewer.id)) reason = "你已参与该合作";
    String uid = viewer == null ? "0" : viewer.id;
    return m("id", w.id, "itemId", i.id, "name", i.name, "desc", i.desc,
        "animatedVideoFile", s.url("media/video/item-" + i.id + ".mp4"),
        "originalSoundFile", workAudio(s, w), "backgroundAudioFile", s.url("media/audio/item-" + i.id + "-bg.wav"),
        "coverThumb", cover(s, i), "pv", w.pv, "publicType", w.publicType, "updatedTime", w.updatedTime,
        "ad", st.ads.isEmpty() ? null : adItem(s, st.ads.get(0)),
        "isPraised", w.praisedBy.contains(uid) ? 1 : 0, "isCanPraise", viewer != null && !w.praisedBy.contains(uid) ? 1 : 0,
        "isShowPraise", 1, "praiseCount", w.praisedBy.size(), "isHasPermission", reason.isEmpty() ? 1 : 0,
        "noPermissionReason", reason, "actProductCode", w.sid == 0 ? "" : String.valueOf(w.sid),
        "dubbingRoleList", roles, "avgScore", st.avgScore(w), "isFree", i.isFree,
        "isCollected", viewer != null && st.collects.containsKey(viewer.id + ":2:" + w.id) ? 1 : 0,
        "itemRoleCount", i.roles.size(), "completedRoleCount", w.roles.size());
  }

  /** The work's uploaded dub audio, or the script's original sound when it has none. */
  static String workAudio(BackendStandIn s, Work w) {
    String path = "media/works/" + w.id + ".wav";
    return s.store.uploads.containsKey(path) ? s.url(path) : s.url("media/audio/item-" + w.itemId + "-orig.wav");
  }

  static Map<String, Object> dubDetail(BackendStandIn s, Item i, String audio) {
    List<Object> plots = new ArrayList<>();
    int order = 0;
    for (Store.Plot p : i.plots) {
      Role r = s.store.role(i, p.roleId);
      plots.add(m("id", p.id, "itemRoleId", p.roleId, "itemRoleName", r == null ? "" : r.name,
          "voiceActor", r == null ? "" : r.voiceActor, "headPortraitUrl", s.url("media/img/role-" + p.roleId + ".png"),
          "contentEn", p.contentEn, "contentCn", p.contentCn, "contentType", p.contentType,
          "startTime", p.startTime, "endTime", p.endTime, "sortOrder", ++order));
    }
    return m("animatedVideoFile", s.url("media/video/item-" + i.id + ".mp4"), "originalSoundFile", audio,
        "backgroundAudioFile", s.url("media/audio/item-" + i.id + "-bg.wav"), "coverThumb", cover(s, i),
        "dubbingStoryPlotList", plots);
  }

  static Map<String, Object> adItem(BackendStandIn s, Store.Ad ad) {
    Activity a = ad.activityId == null ? null : s.store.activities.get(ad.activityId);
    return m("imageUrl", ad.image, "jumpUrl", ad.jumpUrl, "activity", a == null ? null : act(s, a));
  }

  /** Activity status from its dates: 0 not started, 1 running, 2 ended. */
  static int actStatus(Activity a) {
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      long now = System.currentTimeMillis();
      if (now < f.parse(a.beginTime).getTime()) return 0;
      return now > f.parse(a.endTime).getTime() ? 2 : 1;
    } catch (ParseException e) {
      return 1;
    }
  }

  static Map<String, Object> act(BackendStandIn s, Activity a) {
    int applyCount = 0;
    for (String k : s.store.applies.keySet()) if (k.startsWith(a.id + ":")) applyCount++;
    return m("id", a.id, "name", a.name, "type", a.type, "status", actStatus(a), "isPopUps", a.isPopUps,
        "beginTime", a.beginTime, "endTime", a.endTime, "helpId", String.valueOf(a.helpId),
        "startPicture", s.url("media/img/act-" + a.id + "-start.png"), "endPicture", s.url("media/img/act-" + a.id + "-end.png"),
        "coverImage", s.url("media/img/act-" + a.id + ".png"), "storeId", a.storeId, "storeName", a.storeName,
        "applyCount", applyCount, "isDontGoApplyWhenEnd", a.isDontGoApplyWhenEnd);
  }

  static List<Work> ranked(Store st, List<Work> works, Comparator<Work> order) {
    List<Work> out = new ArrayList<>(works);
    out.sort(order);
    return out;
  }

  static boolean since(String time, int days) {
    if (days <= 0) return true;
    try {
      long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
      return System.currentTimeMillis() - t <= days * 24L * 3600 * 1000;
    } catch (ParseException e) {
      return false;
    }
  }

  static int parseInt(String s, int def) {
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return def;
    }
  }

  static void install(BackendStandIn s) {
    Store st = s.store;

    // ---- scripts ----

    s.get("api/rthitem/list", r -> {
      int levelId = r.qi("levelId", 0);
      List<Item> all = new ArrayList<>();
      for (Item i : st.items.values()) if (levelId == 0 || i.levelId == levelId) all.add(i);
      return ok(sourceList(s, all, r));
    });

    s.get("api/rthitem/list/all", r -> ok(sourceList(s, new ArrayList<>(st.items.values()), r)));

    s.get("api/rthitem/info", r -> {
      Item i = st.items.get(r.q("itemId"));
      if (i == null) return status(0, "剧本不存在", null);
      User u = r.user;
      List<Object> roles = new ArrayList<>();
      Object current = null;
      for (Role role : i.roles) {
        Map<String, Object> rm = roleMap(s, i, role, dubbed(st, i.id, role.id, r.uid()));
        roles.add(rm);
        if (role.id == r.qi("itemRoleId", 0)) current = rm;
      }
      return ok(m("id", i.id, "name", i.name, "desc", i.desc, "itemRoleCount", i.roles.size(),
          "animatedVideoFile", s.url("media/video/item-" + i.id + ".mp4"),
          "originalSoundFile", s.url("media/audio/item-" + i.id + "-orig.wav"),
          "backgroundAudioFile", s.url("media/audio/item-" + i.id + "-bg.wav"), "coverThumb", cover(s, i),
          "storyGuideFile", s.url("media/video/item-" + i.id + "-guide.mp4"), "storyGuideCoverThumb", cover(s, i),
          "readingAloudFile", s.url("media/video/item-" + i.id + "-reading.mp4"), "readingCoverThumb", cover(s, i),
          "booksLinks", s.url("web/books"), "ad", st.ads.isEmpty() ? null : adItem(s, st.ads.get(0)),
          "itemRoleList", roles, "currentItemRole", current, "isFree", i.isFree, "isBought", u == null ? 0 : u.isBought,
          "isCollected", u != null && st.collects.containsKey(u.id + ":1:" + i.id) ? 1 : 0,
          "isHasPermission", st.hasPermission(u, i) ? 1 : 0));
    });

    s.get("api/rthitem/v2/info", r -> {
      Item i = st.items.get(r.q("itemId"));
      if (i == null) return status(0, "课程不存在", null);
      return ok(m("id", i.id, "name", i.name, "desc", i.desc, "nurseryRhymesName", i.nurseryRhymesName,
          "nurseryRhymesFile", s.url("media/audio/item-" + i.id + "-rhyme.wav"),
          "storyGuideFile", s.url("media/video/item-" + i.id + "-guide.mp4"), "storyGuideCoverThumb", cover(s, i),
          "readingAloudFile", s.url("media/video/item-" + i.id + "-reading.mp4"), "readingCoverThumb", cover(s, i)));
    });

    s.get("api/rthitem/v2/exercise/ad", r -> {
      List<Object> ads = new ArrayList<>();
      for (Store.Ad ad : st.ads) ads.add(adItem(s, ad));
      List<Store.Level> levels = new ArrayList<>(st.levels);
      levels.sort(Comparator.comparingInt(l -> l.sortOrder));
      return ok(m("adList", ads, "itemRoleLevelList", levels));
    });

    s.get("api/rthitem/v2/exercise/list", r -> {
      int levelId = r.qi("levelId", 0);
      String uid = r.uid();
      User u = st.users.get(uid);
      List<Object> all = new ArrayList<>();
      for (Item i : st.items.values()) {
        for (Role role : i.roles) {
          if (levelId != 0 && role.roleLevelId != levelId) continue;
          int best = 0;
          for (Work w : st.works.values()) {
            if (!w.itemId.equals(i.id)) continue;
            for (WorkRole wr : w.roles) if (wr.roleId == role.id && wr.userId.equals(uid)) best = Math.max(best, wr.score);
          }
          all.add(m("itemId", i.id, "itemName", i.name, "itemRoleId", role.id, "itemRoleName", role.name,
              "headPortraitUrl", s.url("media/img/role-" + role.id + ".png"), "highestScore", best,
              "isHasPermission", st.hasPermission(u, i) ? 1 : 0));
        }
      }
      return ok(m("list", page(all, r.qi("pageNum", 1), r.qi("pageSize", 10)), "totalCount", all.size(),
          "canUnlockCount", u == null ? 0 : u.canUnlockCount, "invitationOkCount", u == null ? 0 : u.invitationOkCount));
    });

    s.get("api/rthitem/unlock", r -> {
      User u = r.need();
      Item i = st.items.get(r.q("itemId"));
      if (i == null) return status(0, "剧本不存在", null);
      if (st.hasPermission(u, i)) return ok(null);
      if (u.canUnlockCount <= 0) return status(0, "解锁次数不足，邀请好友可获得解锁次数", null);
      u.canUnlockCount--;
      u.unlocked.add(i.id);
      return ok(null);
    });

    s.get("api/rthitem/nursery/rhymes", r -> {
      List<Object> out = new ArrayList<>();
      for (Store.Song song : st.songs) {
        out.add(m("id", song.id, "name", song.name, "lrcUrl", s.url("media/lrc/song-" + song.id + ".lrc"),
            "fileUrl", s.url("media/audio/song-" + song.id + ".wav"), "coverThumb", s.url("media/img/song-" + song.id + ".png")));
      }
      return ok(page(out, r.qi("pageNum", 1), r.qi("pageSize", 1000)));
    });

    // ---- search ----

    s.get("api/rthitem/search", r -> {
      String keyword = r.q("keyword") == null ? "" : r.q("keyword").trim();
      String uid = r.uid();
      User u = st.users.get(uid);
      if (!keyword.isEmpty()) {
        st.searchCounts.merge(keyword, 1, Integer::sum);
        if (u != null) {
          u.searchHistory.remove(keyword);
          u.searchHistory.add(0, keyword);
          while (u.searchHistory.size() > 10) u.searchHistory.remove(10);
        }
      }
      String k = keyword.toLowerCase();
      List<Object> items = new ArrayList<>();
      List<Object> works = new ArrayList<>();
      int pageNum = r.qi("pageNum", 1);
      int pageSize = r.qi("pageSize", 10);
      if (pageNum == 1) {
        for (Item i : st.items.values()) {
          if (!i.name.toLowerCase().contains(k)) continue;
          Map<String, Object> si = sourceItem(s, i, u);
          items.add(m("id", i.id, "name", i.name, "coverThumb", si.get("coverThumb"), "isFree", i.isFree,
              "isHasPermission", si.get("isHasPermission"), "isDubbed", si.get("isDubbed"), "successNum", si.get("successNum")));
        }
      }
      int maxId = parseInt(r.q("maxId") == null ? "0" : r.q("maxId"), 0);
      List<Work> found = new ArrayList<>();
      for (Work w : st.works.values()) {
        Item i = st.items.get(w.itemId);
        if (maxId > 0 && Integer.parseInt(w.id) > maxId) continue;
        if (i.name.toLowerCase().contains(k) || st.userName(w.userId).toLowerCase().contains(k)) found.add(w);
      }
      found.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
      for (Work w : page(found, pageNum, pageSize)) {
        Item i = st.items.get(w.itemId);
        works.add(m("id", w.id, "itemId", i.id, "dubbingStatId", w.id, "name", i.name, "coverThumb", cover(s, i),
            "realName", st.userName(w.userId), "score", st.avgScore(w), "roleCount", st.roleCount(w),
            "completedRoleCount", w.roles.size()));
      }
      return ok(m("itemList", items, "dubbingStatList", works, "canUnlockCount", u == null ? 0 : u.canUnlockCount,
          "invitationOkCount", u == null ? 0 : u.invitationOkCount));
    });

    s.get("api/rthitem/search/history", r -> {
      User u = st.users.get(r.uid());
      List<Map.Entry<String, Integer>> counts = new ArrayList<>(st.searchCounts.entrySet());
      counts.sort((a, b) -> b.getValue() - a.getValue());
      List<String> popular = new ArrayList<>();
      for (Map.Entry<String, Integer> e : counts) if (popular.size() < 8) popular.add(e.getKey());
      return ok(m("popularSearches", popular, "searchHistory", u == null ? new ArrayList<>() : new ArrayList<>(u.searchHistory)));
    });

    s.get("api/rthitem/clear/search/history", r -> {
      User u = st.users.get(r.uid());
      if (u != null) u.searchHistory.clear();
      return ok(null);
    });

    // ---- dubbing: roles, plots, publish ----

    s.get("api/dub/start/dubbing", r -> {
      User u = r.need();
      Item i = st.items.get(r.q("itemId"));
      if (i == null) return status(0, "剧本不存在", null);
      if (!st.hasPermission(u, i)) return status(0, "该剧本尚未解锁", null);
      List<Object> roles = new ArrayList<>();
      // a solo dub starts a new work: none of its roles is taken yet
      for (Role role : i.roles) roles.add(roleMap(s, i, role, false));
      return ok(roles);
    });

    s.get("api/dub/story/plot", r -> {
      Item i = st.items.get(r.q("itemId"));
      if (i == null) return status(0, "剧本不存在", null);
      return ok(dubDetail(s, i, s.url("media/audio/item-" + i.id + "-orig.wav")));
    });

    s.get("api/dub/cooperate/story/plot", r -> {
      Work w = st.works.get(r.q("dubbingStatId"));
      Item i = st.items.get(r.q("itemId"));
      if (w == null || i == null) return status(0, "作品不存在", null);
      return ok(dubDetail(s, i, workAudio(s, w)));
    });

    s.post("api/dub/publish/work", r -> {
      User u = r.need();
      Item i = st.items.get(r.part("itemId"));
      if (i == null) return status(0, "剧本不存在", null);
      String[] roleIds = (r.part("itemRoleId") == null ? "" : r.part("itemRoleId")).split(",");
      String[] scores = (r.part("score") == null ? "" : r.part("score")).split(",");
      String[] counts = (r.part("sentenceCount") == null ? "" : r.part("sentenceCount")).split(",");
      String id = r.part("id") == null ? "0" : r.part("id").trim();
      String activityId = r.part("activityId") == null ? "0" : r.part("activityId").trim();
      Work w;
      if (!"0".equals(id)) {
        w = st.works.get(id);
        if (w == null || !w.itemId.equals(i.id)) return status(0, "合作作品不存在", null);
        if (w.lockUser != null && !w.lockUser.equals(u.id)) return status(0, "有人正在配音", null);
        w.ownerRead = false;
        w.lockUser = null;
      } else {
        w = new Work();
        w.id = st.newId();
        w.itemId = i.id;
        w.userId = u.id;
        w.publicType = parseInt(r.part("publicType"), 1);
        w.activityId = activityId;
        w.createdTime = Store.now();
        if (!"0".equals(activityId)) {
          int sid = 100000;
          for (Work o : st.works.values()) sid = Math.max(sid, o.sid);
          w.sid = sid + 1;
        }
      }
      List<Integer> taken = new ArrayList<>();
      for (WorkRole wr : w.roles) taken.add(wr.roleId);
      List<WorkRole> added = new ArrayList<>();
      for (int k = 0; k < roleIds.length; k++) {
        int roleId = parseInt(roleIds[k], -1);
        if (st.role(i, roleId) == null || taken.contains(roleId)) return status(0, "角色不可用", null);
        WorkRole wr = new WorkRole();
        wr.roleId = roleId;
        wr.userId = u.id;
        wr.score = k < scores.length ? parseInt(scores[k], 0) : 0;
        wr.sentenceCount = k < counts.length ? parseInt(counts[k], 0) : 0;
        added.add(wr);
      }
      w.roles.addAll(added);
      w.updatedTime = Store.now();
      st.works.put(w.id, w);
      for (Multipart.Part f : r.files("audioFile")) st.uploads.put("media/works/" + w.id + ".wav", f.data);
      // level up: enough qualified dubs of roles at the child's level move the child one level on
      boolean improved = false;
      int qualified = 0;
      for (Work o : st.works.values()) {
        for (WorkRole wr : o.roles) {
          Role role = st.roleById(wr.roleId);
          if (wr.userId.equals(u.id) && role != null && role.roleLevelId == u.levelId && wr.score >= role.qualifiedScore) {
            qualified++;
          }
        }
      }
      if (u.levelId != 0 && qualified >= st.config.worksPerLevel) {
        List<Store.Level> levels = new ArrayList<>(st.levels);
        levels.sort(Comparator.comparingInt(l -> l.sortOrder));
        for (int k = 0; k < levels.size() - 1; k++) {
          if (levels.get(k).id == u.levelId) {
            u.levelId = levels.get(k + 1).id;
            improved = true;
            break;
          }
        }
      }
      int mine = 0;
      for (Work o : st.works.values()) if (st.takesPart(o, u.id)) mine++;
      boolean bonus = mine == 1 && !st.config.firstWorkBonus.isEmpty();
      Map<String, Object> res = status(1, improved ? "1" : "0", w.id);
      res.put("other", m("bonusMoney", bonus ? st.config.firstWorkBonus : "0", "bonusStatus", bonus ? 1 : 0,
          "booksLinks", s.url("web/books"), "sid", w.sid));
      return res;
    });

    // ---- works ----

    s.get("api/dub/info", r -> {
      Work w = st.works.get(r.q("dubbingStatId"));
      if (w == null) return status(0, "作品不存在", null);
      w.pv++;
      if (r.user != null && r.user.id.equals(w.userId) && r.qi("isOkRead", 0) == 1) w.ownerRead = true;
      return ok(productDetail(s, w, r.user));
    });

    s.get("api/dub/list", r -> {
      User u = r.need();
      int type = r.qi("type", 1);
      List<Work> all = new ArrayList<>();
      for (Work w : st.works.values()) {
        if (w.publicType != 2) continue;
        if (type == 1 ? w.userId.equals(u.id) : !w.userId.equals(u.id) && st.takesPart(w, u.id)) all.add(w);
      }
      all.sort((a, b) -> b.updatedTime.compareTo(a.updatedTime));
      List<Object> out = new ArrayList<>();
      for (Work w : page(all, r.qi("pageNum", 1), r.qi("pageSize", 10))) {
        Item i = st.items.get(w.itemId);
        out.add(m("id", w.id, "itemId", i.id, "name", i.name, "coverThumb", cover(s, i), "roleCount", st.roleCount(w),
            "completedRoleCount", w.roles.size(), "isRead", type == 1 && !w.ownerRead ? 0 : 1, "updatedTime", w.updatedTime));
      }
      return ok(out);
    });

    s.get("api/dub/initiate/cooperate", r -> {
      List<String> avatars = new ArrayList<>();
      int total = 0;
      for (Work w : st.works.values()) {
        if (w.publicType != 2 || st.complete(w)) continue;
        total++;
        if (avatars.size() < 10) avatars.add(st.avatar(w.userId, s.baseUrl));
      }
      return ok(m("avatarList", avatars, "totalCount", total));
    });

    s.get("api/dub/initiate/cooperate/list", r -> {
      int max = parseInt(r.q("maxDubbingStatId") == null ? "0" : r.q("maxDubbingStatId"), 0);
      List<Work> open = new ArrayList<>();
      for (Work w : st.works.values()) {
        if (w.publicType == 2 && !st.complete(w) && (max == 0 || Integer.parseInt(w.id) <= max)) open.add(w);
      }
      open.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
      List<Object> out = new ArrayList<>();
      for (Work w : page(open, r.qi("pageNum", 1), r.qi("pageSize", 10))) {
        Item i = st.items.get(w.itemId);
        out.add(m("id", w.id, "itemId", i.id, "name", i.name, "coverThumb", cover(s, i),
            "initiateUserName", st.userName(w.userId), "roleCount", st.roleCount(w),
            "completedRoleCount", w.roles.size(), "score", st.avgScore(w)));
      }
      return ok(out);
    });

    s.get("api/dub/start/cooperate/dubbing", r -> {
      User u = r.need();
      Work w = st.works.get(r.q("dubbingStatId"));
      if (w == null || w.publicType != 2) return status(0, "合作作品不存在", null);
      Item i = st.items.get(w.itemId);
      long now = System.currentTimeMillis();
      // status 0: someone else is dubbing this work right now
      if (w.lockUser != null && !w.lockUser.equals(u.id) && now - w.lockAt < Store.COOP_LOCK_MS) {
        return status(0, "有人正在配音，请稍后再试", null);
      }
      w.lockUser = u.id;
      w.lockAt = now;
      List<Object> roles = new ArrayList<>();
      // each role of this work: taken ones with who took it and their score, free ones open to pick
      for (Role role : i.roles) {
        Map<String, Object> rm = roleMap(s, i, role, false);
        for (WorkRole wr : w.roles) {
          if (wr.roleId == role.id) rm.putAll(m("isDubbed", 1, "realName", st.userName(wr.userId), "qualifiedScore", wr.score));
        }
        roles.add(rm);
      }
      return ok(roles);
    });

    s.get("api/dub/cooperate/heartbeat", r -> {
      User u = r.need();
      Work w = st.works.get(r.q("dubbingStatId"));
      long now = System.currentTimeMillis();
      if (w == null || !u.id.equals(w.lockUser) || now - w.lockAt >= Store.COOP_LOCK_MS) return status(0, "配音已超时", null);
      w.lockAt = now;
      return ok(null);
    });

    s.get("api/dub/cooperate/end/heartbeat", r -> {
      User u = r.need();
      Work w = st.works.get(r.q("dubbingStatId"));
      if (w != null && u.id.equals(w.lockUser)) w.lockUser = null;
      return ok(null);
    });

    // ---- rankings, likes, comments ----

    s.get("api/statistics/ranking/stat", r -> {
      int type = r.qi("type", 2);
      int days = type == 1 ? 7 : type == 2 ? 30 : 0;
      String uid = r.uid();
      List<Work> pool = new ArrayList<>();
      for (Work w : st.works.values()) if (st.complete(w) && since(w.updatedTime, days)) pool.add(w);
      List<Work> rank = ranked(st, pool, Comparator.comparingInt((Work w) -> -st.avgScore(w))
          .thenComparingInt(w -> -w.praisedBy.size()).thenComparing(w -> w.id));
      int ranking = 0;
      for (int k = 0; k < rank.size() && ranking == 0; k++) if (st.takesPart(rank.get(k), uid)) ranking = k + 1;
      List<Object> out = new ArrayList<>();
      for (Work w : page(rank, r.qi("pageNum", 1), r.qi("pageSize", 100))) out.add(rankItem(s, w, uid));
      return ok(m("ranking", ranking, "list", out));
    });

    s.get("api/statistics/item/ranking/stat", r -> {
      String uid = r.uid();
      int publicType = r.qi("publicType", 1);
      List<Work> pool = new ArrayList<>();
      for (Work w : st.works.values()) {
        if (w.itemId.equals(r.q("itemId")) && (publicType == 2) == (w.publicType == 2) && st.complete(w)) pool.add(w);
      }
      List<Object> out = new ArrayList<>();
      for (Work w : page(ranked(st, pool, Comparator.comparingInt((Work w) -> -st.avgScore(w))
          .thenComparingInt(w -> -w.praisedBy.size())), r.qi("pageNum", 1), r.qi("pageSize", 100))) {
        out.add(rankItem(s, w, uid));
      }
      return ok(out);
    });

    s.get("api/statistics/commit/praise", r -> {
      User u = r.need();
      Work w = st.works.get(r.q("dubbingStatId"));
      if (w == null) return status(0, "作品不存在", null);
      if (!w.praisedBy.add(u.id)) return status(0, "已经点过赞了", null);
      return ok(w.praisedBy.size());
    });

    s.get("api/comments/list", r -> {
      String workId = r.q("dubbingStatId");
      int max = parseInt(r.q("maxId") == null ? "0" : r.q("maxId"), 0);
      List<Store.Comment> all = new ArrayList<>();
      int total = 0;
      for (Store.Comment c : st.comments) {
        if (!c.workId.equals(workId)) continue;
        total++;
        if (max == 0 || c.id <= max) all.add(c);
      }
      all.sort((a, b) -> b.id - a.id);
      List<Object> out = new ArrayList<>();
      for (Store.Comment c : page(all, r.qi("pageNum", 1), r.qi("pageSize", 10))) {
        out.add(m("id", c.id, "realName", st.userName(c.userId), "headPortraitUrl", st.avatar(c.userId, s.baseUrl),
            "content", c.content, "createdTime", c.createdTime));
      }
      return ok(m("totalCount", total, "list", out));
    });

    s.post("api/comments/add", r -> {
      User u = r.need();
      if (!st.works.containsKey(r.b("dubbingStatId"))) return status(0, "作品不存在", null);
      String content = r.b("content");
      if (content == null || content.trim().isEmpty()) return status(0, "评论内容不能为空", null);
      Store.Comment c = new Store.Comment();
      c.id = Integer.parseInt(st.newId());
      c.workId = r.b("dubbingStatId");
      c.userId = u.id;
      c.content = content.trim();
      c.createdTime = Store.now();
      st.comments.add(c);
      return ok(c.id);
    });

    // ---- activities ----

    s.get("api/rthActivity/v2/current", r -> {
      List<Object> out = new ArrayList<>();
      for (Activity a : st.activities.values()) if (actStatus(a) != 2 || a.isPopUps == 1) out.add(act(s, a));
      return ok(out);
    });

    s.get("api/rthActivity/v2/list", r -> {
      List<Object> out = new ArrayList<>();
      for (Activity a : st.activities.values()) out.add(act(s, a));
      return ok(page(out, r.qi("pageNum", 1), r.qi("pageSize", 10)));
    });

    s.get("api/rthActivity/v2/index", r -> {
      Activity a = st.activities.get(r.q("id"));
      if (a == null) return status(0, "活动不存在", null);
      User u = r.user;
      List<Object> items = new ArrayList<>();
      for (String id : a.itemIds) {
        Item i = st.items.get(id);
        int success = 0;
        for (Work w : st.works.values()) if (w.itemId.equals(id) && w.activityId.equals(a.id)) success++;
        items.add(m("id", i.id, "name", i.name, "coverThumb", cover(s, i), "itemRoleCount", i.roles.size(), "successNum", success));
      }
      List<Object> times = new ArrayList<>();
      for (Store.TimeNode t : a.timeline) times.add(m("activeNode", t.activeNode, "activeTime", t.activeTime, "activityId", a.id));
      List<Object> mine = new ArrayList<>();
      int submitted = 0;
      int sid = 0;
      if (u != null) {
        List<Work> popular = actWorks(st, a, 1);
        List<Work> study = actWorks(st, a, 3);
        for (Work w : st.works.values()) {
          if (!w.activityId.equals(a.id) || !w.userId.equals(u.id)) continue;
          if (w.reviewStatus != 0) submitted++;
          sid = Math.max(sid, w.sid);
        }
        for (Work w : st.works.values()) {
          if (!w.activityId.equals(a.id) || !w.userId.equals(u.id)) continue;
          Item i = st.items.get(w.itemId);
          mine.add(m("sid", w.sid, "id", w.id, "itemId", i.id, "name", i.name, "coverThumb", cover(s, i),
              "reviewStatus", w.reviewStatus, "isCanSubmit", w.reviewStatus == 0 && submitted < a.canSubmitNum ? 1 : 0,
              "totalScore", (double) st.avgScore(w), "expertScore", 0.0, "dubbingScore", st.avgScore(w),
              "scoreReason", "", "notPassReason", "", "popularityRanking", popular.indexOf(w) + 1,
              "studyRanking", study.indexOf(w) + 1, "roleCount", st.roleCount(w),
              "completedRoleCount", w.roles.size(), "updatedTime", w.updatedTime));
        }
      }
      int status = actStatus(a);
      return ok(m("id", a.id, "name", a.name, "desc", a.desc, "coverImage", s.url("media/img/act-" + a.id + ".png"),
          "status", status, "currentIndex", a.stage >= 0 ? a.stage : status == 1 ? 0 : 1, "helpId", a.helpId, "sid", sid,
          "ad", st.ads.isEmpty() ? null : adItem(s, st.ads.get(0)), "canSubmitNum", Math.max(0, a.canSubmitNum - submitted),
          "isSubmittedRcvAddress", u != null && st.addresses.containsKey(a.id + ":" + u.id) ? 1 : 0,
          "activityItemList", items, "activityTimeList", times, "activityWorksList", mine));
    });

    s.get("api/rthActivity/v2/ranking", r -> {
      Activity a = st.activities.get(r.q("activityId"));
      if (a == null) return status(0, "活动不存在", null);
      int type = r.qi("type", 1);
      String uid = r.uid();
      List<Work> rank = actWorks(st, a, type);
      int ranking = 0;
      List<Object> out = new ArrayList<>();
      for (int k = 0; k < rank.size(); k++) {
        Work w = rank.get(k);
        if (ranking == 0 && w.userId.equals(uid)) ranking = k + 1;
        int people = 0;
        for (Work o : st.works.values()) if (o.activityId.equals(a.id) && o.userId.equals(w.userId)) people++;
        out.add(m("dubbingStatId", w.id, "sid", w.sid, "activityId", a.id, "realName", st.userName(w.userId),
            "headPortraitUrl", st.avatar(w.userId, s.baseUrl), "itemName", st.items.get(w.itemId).name,
            "totalScore", (double) st.avgScore(w), "dubbingScore", st.avgScore(w), "praiseCount", w.praisedBy.size(),
            "isPraised", w.praisedBy.contains(uid) ? 1 : 0, "peopleNum", people, "scoreReason", ""));
      }
      return ok(m("ranking", ranking, "list", out));
    });

    s.post("api/rthActivity/v2/commit/works", r -> {
      User u = r.need();
      Activity a = st.activities.get(r.b("activityId"));
      if (a == null) return status(0, "活动不存在", null);
      if (actStatus(a) != 1) return status(0, "活动不在进行中", null);
      int submitted = 0;
      Work target = null;
      for (Work w : st.works.values()) {
        if (!w.activityId.equals(a.id) || !w.userId.equals(u.id)) continue;
        if (w.reviewStatus != 0) submitted++;
        if (String.valueOf(w.sid).equals(r.b("sid"))) target = w;
      }
      if (target == null) return status(0, "作品不存在", null);
      if (target.reviewStatus != 0) return status(0, "作品已提交", null);
      if (submitted >= a.canSubmitNum) return status(0, "提交次数已用完", null);
      target.reviewStatus = 1;
      return ok(null);
    });

    s.get("api/rthActivity/v2/search/works", r -> {
      for (Work w : st.works.values()) {
        if (w.activityId.equals(r.q("activityId")) && String.valueOf(w.sid).equals(r.q("sid"))) {
          return ok(productDetail(s, w, r.user));
        }
      }
      return status(0, "没有找到该编号的作品", null);
    });

    s.get("api/rthActivity/v2/share", r -> {
      if (!st.activities.containsKey(r.q("activityId"))) return status(0, "活动不存在", null);
      return ok(s.url("share/activity?activityId=" + r.q("activityId") + "&sid=" + r.q("sid")));
    });

    s.get("api/rthActivity/v2/apply/list", r -> {
      String prefix = r.q("activityId") + ":";
      List<Object> out = new ArrayList<>();
      for (Map.Entry<String, Integer> e : st.applies.entrySet()) {
        if (!e.getKey().startsWith(prefix) || e.getValue() != r.qi("storeId", 0)) continue;
        out.add(m("childName", st.userName(e.getKey().substring(prefix.length())), "createdAt", st.applyTimes.get(e.getKey())));
      }
      return ok(page(out, r.qi("pageNum", 1), r.qi("pageSize", 10)));
    });

    s.post("api/rthActivity/v2/commit/rcvAddress", r -> {
      User u = r.need();
      Activity a = st.activities.get(r.b("activityId"));
      if (a == null) return status(0, "活动不存在", null);
      if (r.b("realName") == null || r.b("address") == null) return status(0, "请填写完整信息", null);
      Map<String, Object> addr = new LinkedHashMap<>();
      addr.put("realName", r.b("realName"));
      addr.put("userPhone", r.b("userPhone"));
      addr.put("address", r.b("address"));
      st.addresses.put(a.id + ":" + u.id, addr);
      return ok(null);
    });
  }

  /** Works in an activity ranked by likes (1), score (2) or the number of works their author made (3). */
  static List<Work> actWorks(Store st, Activity a, int type) {
    List<Work> pool = new ArrayList<>();
    for (Work w : st.works.values()) if (w.activityId.equals(a.id)) pool.add(w);
    Map<String, Integer> perUser = new LinkedHashMap<>();
    for (Work w : pool) perUser.merge(w.userId, 1, Integer::sum);
    Comparator<Work> order = type == 1 ? Comparator.comparingInt((Work w) -> -w.praisedBy.size())
        : type == 2 ? Comparator.comparingInt((Work w) -> -st.avgScore(w))
        : Comparator.comparingInt((Work w) -> -perUser.get(w.userId));
    return ranked(st, pool, order.thenComparing(w -> w.id));
  }
}
