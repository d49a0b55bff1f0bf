// Backend stand-in: profile, child info, level test, collections, messages, feedback, help, update, share and study paths.
package com.solritec.dubbing.backend;

import static com.solritec.dubbing.backend.BackendStandIn.m;
import static com.solritec.dubbing.backend.BackendStandIn.ok;
import static com.solritec.dubbing.backend.BackendStandIn.page;
import static com.solritec.dubbing.backend.BackendStandIn.status;

import com.solritec.dubbing.backend.Store.Item;
import com.solritec.dubbing.backend.Store.Level;
import com.solritec.dubbing.backend.Store.Message;
import com.solritec.dubbing.backend.Store.User;
import com.solritec.dubbing.backend.Store.Work;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserRoutes {

  private UserRoutes() {
  }

  /** UserInfo as the profile screens read it. */
  static Map<String, Object> userInfo(BackendStandIn s, User u) {
    return m("grade", u.grade, "levelId", u.levelId, "level", s.store.levelName(u.levelId), "score", u.score,
        "realName", u.realName, "sex", u.sex, "birthday", u.birthday, "age", Store.age(u.birthday),
        "headPortraitUrl", s.store.avatar(u.id, s.baseUrl), "mobilePhone", u.mobile,
        "unReadCount", s.store.unread(u), "booksLinks", s.url("web/books"), "isBought", u.isBought);
  }

  /** Saves the child info parts (realName, sex, birthday, optional headPortrait file). */
  private static void saveChildInfo(BackendStandIn s, BackendStandIn.Req r, User u) {
    String name = r.part("realName");
    if (name == null || name.trim().isEmpty()) throw new BackendStandIn.Fail(400, "InvalidName", "请填写宝宝姓名");
    u.realName = name.trim();
    if (r.part("sex") != null) u.sex = Integer.parseInt(r.part("sex").trim());
    if (r.part("birthday") != null) u.birthday = r.part("birthday").trim();
    for (Multipart.Part f : r.files("headPortrait")) {
      String path = "media/upload/avatar-" + u.id + "-" + s.store.newId() + ext(f.fileName, ".jpg");
      s.store.uploads.put(path, f.data);
      u.avatar = s.url(path);
    }
  }

  static String ext(String fileName, String def) {
    int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
    return dot < 0 ? def : fileName.substring(dot).toLowerCase();
  }

  /** A collection entry (CollectItem) for a script (type 1) or a work (type 2). */
  private static Map<String, Object> collectItem(BackendStandIn s, int recordId, int type, String id, String time) {
    Store st = s.store;
    if (type == 1) {
      Item i = st.items.get(id);
      return m("id", recordId, "itemId", i.id, "dubbingStatId", "0", "name", i.name,
          "coverThumb", s.url("media/img/item-" + i.id + ".png"), "avgScore", 0, "roleCount", i.roles.size(),
          "completedRoleCount", 0, "initiateUserName", "", "createdTime", time, "updatedTime", time);
    }
    Work w = st.works.get(id);
    Item i = st.items.get(w.itemId);
    return m("id", recordId, "itemId", i.id, "dubbingStatId", w.id, "name", i.name,
        "coverThumb", s.url("media/img/item-" + i.id + ".png"), "avgScore", st.avgScore(w), "roleCount", st.roleCount(w),
        "completedRoleCount", w.roles.size(), "initiateUserName", st.userName(w.userId), "createdTime", time,
        "updatedTime", w.updatedTime);
  }

  static void install(BackendStandIn s) {
    Store st = s.store;

    s.get("api/rthUser/info", r -> {
      User u = r.need();
      // 7001: the account has no child info yet
      if (u.realName == null) return status(7001, "请完善宝宝信息", userInfo(s, u));
      return ok(userInfo(s, u));
    });

    s.post("api/rthUser/add/info", r -> {
      User u = r.need();
      boolean had = u.realName != null;
      saveChildInfo(s, r, u);
      // 5001: the info existed already (it is updated all the same)
      return had ? status(5001, "宝宝信息已存在", null) : ok(null);
    });

    s.post("api/rthUser/update/info", r -> {
      saveChildInfo(s, r, r.need());
      return ok(null);
    });

    s.get("api/rthUser/levelTest/status", r -> {
      int testers = 0;
      for (User u : st.users.values()) if (u.levelId != 0) testers++;
      // 7004: this user has not taken the level test; body = how many have
      if (r.user == null || r.user.levelId == 0) return status(7004, "未参加水平测试", testers);
      return ok(testers);
    });

    s.get("api/rthUser/test/questions", r -> {
      int grade = r.qi("grade", 0);
      List<Object> out = new ArrayList<>();
      for (Store.Question q : st.questions) {
        if (q.grade == grade) out.add(m("id", q.id, "contentEn", q.contentEn, "audioUrl", s.url("media/audio/question-" + q.id + ".wav")));
      }
      if (out.isEmpty()) {
        for (Store.Question q : st.questions) {
          out.add(m("id", q.id, "contentEn", q.contentEn, "audioUrl", s.url("media/audio/question-" + q.id + ".wav")));
        }
      }
      return ok(out);
    });

    s.post("api/rthUser/update/level", r -> {
      User u = r.need();
      int score = Math.max(0, Math.min(100, r.bi("score", 0)));
      List<Level> sorted = new ArrayList<>(st.levels);
      sorted.sort(Comparator.comparingInt(l -> l.sortOrder));
      sorted.removeIf(l -> st.items.values().stream().noneMatch(i -> i.levelId == l.id));
      // the score places the child on one of the levels that hold scripts, evenly spread over 0..100
      Level level = sorted.get(Math.min(sorted.size() - 1, score * sorted.size() / 101));
      u.grade = r.bi("grade", u.grade);
      u.score = score;
      u.levelId = level.id;
      int itemCount = 0;
      for (Item i : st.items.values()) if (i.levelId == level.id) itemCount++;
      return ok(m("score", score, "grade", u.grade, "levelId", level.id, "level", level.level, "itemCount", itemCount));
    });

    s.get("api/role/level/list", r -> {
      List<Level> sorted = new ArrayList<>(st.levels);
      sorted.sort(Comparator.comparingInt(l -> l.sortOrder));
      return ok(sorted);
    });

    s.get("api/rthUser/status", r -> {
      User u = r.need();
      return u.isBought == 1 ? ok(null) : status(7004, "未购买", null);
    });

    s.get("api/rthUser/works/count", r -> {
      User u = r.need();
      int personal = 0;
      int coop = 0;
      for (Work w : st.works.values()) {
        if (w.publicType == 2 && st.takesPart(w, u.id)) coop++;
        else if (w.publicType != 2 && w.userId.equals(u.id)) personal++;
      }
      return ok(m("personalDubCount", personal, "cooperateDubCount", coop));
    });

    s.get("api/rthUser/works", r -> {
      User u = r.need();
      int type = r.qi("type", 1);
      List<Object> out = new ArrayList<>();
      List<Work> all = new ArrayList<>(st.works.values());
      all.sort((a, b) -> b.updatedTime.compareTo(a.updatedTime));
      for (Work w : all) {
        boolean mine = type == 2 ? w.publicType == 2 && st.takesPart(w, u.id) : w.publicType != 2 && w.userId.equals(u.id);
        if (!mine) continue;
        Item i = st.items.get(w.itemId);
        StringBuilder roles = new StringBuilder();
        int score = 0;
        for (Store.WorkRole wr : w.roles) {
          if (!wr.userId.equals(u.id)) continue;
          Store.Role role = st.role(i, wr.roleId);
          if (roles.length() > 0) roles.append("、");
          roles.append(role == null ? "" : role.name);
          score = Math.max(score, wr.score);
        }
        out.add(m("id", w.id, "itemId", i.id, "name", i.name, "coverThumb", s.url("media/img/item-" + i.id + ".png"),
            "itemRoleName", roles.toString(), "score", score, "roleCount", st.roleCount(w),
            "completedRoleCount", w.roles.size(), "isSuccess", w.publicType != 1 && st.complete(w) ? 1 : 0,
            "updatedTime", w.updatedTime));
      }
      return ok(page(out, r.qi("pageNum", 1), r.qi("pageSize", 10)));
    });

    s.get("api/rthUser/publish/cooperation", r -> {
      User u = r.need();
      Work w = st.works.get(r.q("dubbingStatId"));
      if (w == null || !w.userId.equals(u.id)) return status(0, "作品不存在", null);
      if (w.publicType != 1) return status(0, "该作品不能发布为合作作品", null);
      w.publicType = 2;
      w.updatedTime = Store.now();
      return ok(w.id);
    });

    s.get("api/rthUser/levelUpgrade/info", r -> {
      User u = r.need();
      List<Object> records = new ArrayList<>();
      int sum = 0;
      int count = 0;
      for (Work w : st.works.values()) {
        if (!st.takesPart(w, u.id)) continue;
        Item i = st.items.get(w.itemId);
        List<Object> details = new ArrayList<>();
        for (Store.WorkRole wr : w.roles) {
          if (!wr.userId.equals(u.id)) continue;
          Store.Role role = st.role(i, wr.roleId);
          sum += wr.score;
          count++;
          details.add(m("itemRoleName", role == null ? "" : role.name,
              "roleLevelName", role == null ? "" : st.levelName(role.roleLevelId), "score", wr.score));
        }
        records.add(m("itemName", i.name, "dubbingDate", w.createdTime.substring(0, 10),
            "dubbingStatId", Long.parseLong(w.id), "publicType", w.publicType, "detailList", details));
      }
      List<Level> sorted = new ArrayList<>(st.levels);
      sorted.sort(Comparator.comparingInt(l -> l.sortOrder));
      return ok(m("level", st.levelName(u.levelId), "levelId", u.levelId,
          "score", count == 0 ? 0 : Math.round((float) sum / count), "levelList", sorted,
          "dubbingList", records));
    });

    s.post("api/rthUser/v2/update/clients", r -> {
      User u = r.need();
      u.device = m("clientType", r.b("clientType"), "model", r.b("model"), "system", r.b("system"),
          "appVersion", r.b("appVersion"), "screen", r.b("screen"), "gsm", r.b("gsm"), "time", Store.now());
      return ok(null);
    });

    // ---- collections ----

    s.get("api/rthUser/collection/count", r -> {
      User u = r.need();
      int items = 0;
      int works = 0;
      for (String k : st.collects.keySet()) {
        if (k.startsWith(u.id + ":1:")) items++;
        else if (k.startsWith(u.id + ":2:")) works++;
      }
      return ok(m("worksCount", works, "itemCount", items));
    });

    s.get("api/rthUser/collection", r -> {
      User u = r.need();
      int type = r.qi("type", 1);
      String prefix = u.id + ":" + type + ":";
      List<Object> out = new ArrayList<>();
      List<String> keys = new ArrayList<>(st.collects.keySet());
      for (int i = keys.size() - 1; i >= 0; i--) {
        String k = keys.get(i);
        if (!k.startsWith(prefix)) continue;
        String id = k.substring(prefix.length());
        if (type == 1 ? st.items.containsKey(id) : st.works.containsKey(id)) {
          out.add(collectItem(s, st.collects.get(k), type, id, st.collectTimes.get(k)));
        }
      }
      return ok(page(out, r.qi("pageNum", 1), r.qi("pageSize", 10)));
    });

    s.post("api/rthitem/add/collection", r -> {
      User u = r.need();
      int type = r.bi("type", 1);
      String id = type == 1 ? r.b("itemId") : r.b("dubbingStatId");
      if (type == 1 ? !st.items.containsKey(id) : !st.works.containsKey(id)) return status(0, "内容不存在", null);
      String key = u.id + ":" + type + ":" + id;
      if (st.collects.containsKey(key)) return status(0, "已收藏", null);
      st.collects.put(key, Integer.parseInt(st.newId()));
      st.collectTimes.put(key, Store.now());
      return ok(null);
    });

    s.post("api/rthitem/cancel/collection", r -> {
      User u = r.need();
      int type = r.bi("type", 1);
      String key = u.id + ":" + type + ":" + (type == 1 ? r.b("itemId") : r.b("dubbingStatId"));
      if (st.collects.remove(key) == null) return status(0, "未收藏", null);
      st.collectTimes.remove(key);
      return ok(null);
    });

    // ---- messages, feedback, help, update ----

    s.get("api/app/push/list", r -> {
      User u = r.need();
      List<Object> out = new ArrayList<>();
      for (int i = st.messages.size() - 1; i >= 0; i--) {
        Message msg = st.messages.get(i);
        if (!msg.userId.equals("0") && !msg.userId.equals(u.id)) continue;
        out.add(m("id", msg.id, "type", msg.type, "link", msg.link, "title", msg.title, "content", msg.content,
            "updatedTime", msg.updatedTime, "isRead", msg.readBy.contains(u.id) ? 1 : 0));
      }
      return ok(page(out, r.qi("pageNum", 1), r.qi("pageSize", 10)));
    });

    s.get("api/app/push/info", r -> {
      User u = r.need();
      for (Message msg : st.messages) {
        if (msg.id == r.qi("id", -1) && (msg.userId.equals("0") || msg.userId.equals(u.id))) {
          msg.readBy.add(u.id);
          return ok(m("id", msg.id, "type", msg.type, "title", msg.title, "content", msg.content,
              "updatedTime", msg.updatedTime, "feedbackTime", msg.feedbackTime, "feedbackProblem", msg.feedbackProblem,
              "imgsUrlList", msg.imgsUrlList));
        }
      }
      return status(0, "消息不存在", null);
    });

    s.get("api/app/push/allread", r -> {
      User u = r.need();
      for (Message msg : st.messages) if (msg.userId.equals("0") || msg.userId.equals(u.id)) msg.readBy.add(u.id);
      return ok(null);
    });

    s.post("api/app/feedback", r -> {
      User u = r.need();
      String content = r.part("content");
      if (content == null || content.trim().isEmpty()) return status(0, "请填写反馈内容", null);
      List<String> images = new ArrayList<>();
      for (Multipart.Part f : r.files("image")) {
        String path = "media/upload/feedback-" + st.newId() + ext(f.fileName, ".jpg");
        st.uploads.put(path, f.data);
        images.add(s.url(path));
      }
      st.feedback.add(m("userId", u.id, "content", content, "phone", r.part("phone"), "appType", r.part("appType"),
          "versionCode", r.part("versionCode"), "images", images, "time", Store.now()));
      return ok(null);
    });

    s.get("api/app/help/info", r -> {
      Store.Help h = st.help.get(r.qi("id", 0));
      return h == null ? status(0, "内容不存在", null) : ok(m("title", h.title, "content", h.content));
    });

    s.get("api/app/version/upgrade", r -> {
      Store.Config c = st.config;
      String file = "dubbing-" + c.versionName + ".apk";
      return ok(m("appUrl", s.url("media/app/" + file), "versionCode", String.valueOf(c.versionCode), "fileName", file,
          "fileSize", String.valueOf(s.media.apk.length), "type", c.updateType, "upgradePoint", c.upgradePoint));
    });

    // ---- share links ----

    s.get("api/share/app", r -> ok(s.url("share/app")));
    s.get("api/share/invitation/download", r -> {
      User u = r.need();
      return ok(s.url("share/invite?uid=" + u.id));
    });
    s.get("api/share/add/dubbing/info", r -> {
      if (!st.works.containsKey(r.q("dubbingStatId"))) return status(0, "作品不存在", null);
      return ok(s.url("share/dubbing?dubbingStatId=" + r.q("dubbingStatId") + "&itemId=" + r.q("itemId")));
    });

    // ---- study records and report ----

    s.post("api/statistics/commit/learn/detail", r -> {
      User u = r.need();
      if (!st.items.containsKey(r.b("itemId"))) return status(0, "剧本不存在", null);
      st.studies.add(m("userId", u.id, "itemId", r.b("itemId"), "duration", r.bi("duration", 0),
          "isCompleted", r.bi("isCompleted", 0), "type", r.bi("type", 1), "date", Store.today()));
      return ok(null);
    });

    s.get("api/statistics/complete/dubbing", r -> {
      User u = r.need();
      st.completedDubbings.merge(u.id, 1, Integer::sum);
      return ok(null);
    });

    s.get("api/statistics/study/report", r -> {
      User u = r.need();
      SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat label = new SimpleDateFormat("MM-dd");
      List<String> dates = new ArrayList<>();
      List<Integer> series = new ArrayList<>();
      Calendar c = Calendar.getInstance();
      c.add(Calendar.DAY_OF_MONTH, -6);
      int total = 0;
      Set<String> stories = new HashSet<>();
      for (int d = 0; d < 7; d++) {
        String key = day.format(c.getTime());
        int minutes = 0;
        for (Map<String, Object> rec : st.studies) {
          if (rec.get("userId").equals(u.id) && rec.get("date").equals(key)) minutes += (Integer) rec.get("duration");
        }
        dates.add(label.format(c.getTime()));
        series.add(minutes);
        c.add(Calendar.DAY_OF_MONTH, 1);
      }
      for (Map<String, Object> rec : st.studies) {
        if (!rec.get("userId").equals(u.id)) continue;
        total += (Integer) rec.get("duration");
        stories.add((String) rec.get("itemId"));
      }
      int personal = 0;
      int started = 0;
      int joined = 0;
      for (Work w : st.works.values()) {
        if (w.publicType != 2 && w.userId.equals(u.id)) personal++;
        else if (w.publicType == 2 && w.userId.equals(u.id)) started++;
        else if (w.publicType == 2 && st.takesPart(w, u.id)) joined++;
        if (st.takesPart(w, u.id)) stories.add(w.itemId);
      }
      return ok(m("todayDuration", series.get(6), "totalDuration", total, "totalStoryCount", stories.size(),
          "totalGerenDubbingCount", personal, "totalFaqihzDubbingCount", started, "totalCanyuhzDubbingCount", joined,
          "dateData", dates, "seriesData", series));
    });
  }
}
