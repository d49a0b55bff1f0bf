// Backend stand-in: account, SMS-code and promoter paths (raw bodies; errors as HTTP errors with {code, message}).
package com.solritec.dubbing.backend;

import static com.solritec.dubbing.backend.BackendStandIn.m;
import static com.solritec.dubbing.backend.BackendStandIn.raw;

import com.solritec.dubbing.backend.BackendStandIn.Fail;
import com.solritec.dubbing.backend.Store.User;

final class AccountRoutes {

  private AccountRoutes() {
  }

  private static boolean empty(String s) {
    return s == null || s.trim().isEmpty();
  }

  static void install(BackendStandIn s) {
    Store st = s.store;

    s.get("account/v1/account_exist", r -> {
      User u = st.userByMobile(r.q("account"));
      if (u != null && u.password == null) throw new Fail(400, "EmptyPassword", "该账号未设置密码，激活后即可使用");
      return raw(m("exist", u != null ? "yes" : "no"));
    });

    s.post("account/v1/login", r -> {
      User u = st.userByMobile(r.b("account"));
      if (u == null) throw new Fail(400, "AccountNotExist", "账号不存在");
      if (u.password == null) throw new Fail(400, "EmptyPassword", "该账号未设置密码，请先激活");
      if (u.writtenOffAt > 0) throw new Fail(403, "WrittenOffAccountProtected", "该账号已申请注销，处于保护期内");
      if (empty(r.b("password")) || !Store.hash(r.b("password")).equals(u.password)) {
        throw new Fail(400, "PasswordError", "密码错误");
      }
      String[] t = st.login(u);
      return raw(m("user_id", u.id, "token", t[0], "ttl", t[1]));
    });

    s.post("account/v1/register", r -> {
      String account = r.b("account");
      if (empty(account) || !"mobile".equals(r.b("type"))) throw new Fail(400, "InvalidAccount", "手机号不正确");
      if (empty(r.b("password")) || r.b("password").length() < 6) throw new Fail(400, "InvalidPassword", "密码至少6位");
      if (st.userByMobile(account) != null) throw new Fail(400, "AccountHasExist", "手机号已存在");
      if (!st.checkCode(account, "register", r.b("code"), true)) throw new Fail(400, "VerifyCodeError", "验证码错误");
      User u = st.createUser(account, r.b("mobile_country_code"), r.b("password"));
      String[] t = st.login(u);
      return raw(m("user_id", u.id, "token", t[0], "ttl", t[1]));
    });

    s.post("account/v1/reset_password", r -> {
      User u = st.userByMobile(r.b("mobile"));
      if (u == null) throw new Fail(400, "AccountNotExist", "账号不存在");
      if (empty(r.b("new_password")) || r.b("new_password").length() < 6) throw new Fail(400, "InvalidPassword", "密码至少6位");
      if (!st.checkCode(u.mobile, "find_password", r.b("smscode"), true)) throw new Fail(400, "VerifyCodeError", "验证码错误");
      u.password = Store.hash(r.b("new_password"));
      st.endSessions(u.id);
      return raw(m());
    });

    s.post("account/v1/activate_account", r -> {
      User u = st.userByMobile(r.b("mobile"));
      if (u == null) throw new Fail(400, "AccountNotExist", "账号不存在");
      if (u.password != null) throw new Fail(400, "AccountActivated", "该账号已激活");
      if (empty(r.b("new_password")) || r.b("new_password").length() < 6) throw new Fail(400, "InvalidPassword", "密码至少6位");
      if (!st.checkCode(u.mobile, "activate_account", r.b("smscode"), true)) throw new Fail(400, "VerifyCodeError", "验证码错误");
      u.password = Store.hash(r.b("new_password"));
      return raw(m());
    });

    s.post("account/v1/logout", r -> {
      r.needRaw();
      st.endSession(r.authHeader);
      return raw(null);
    });

    s.post("account/v1/bind_mobile", r -> {
      User u = r.needRaw();
      String mobile = r.b("mobile");
      if (empty(mobile)) throw new Fail(400, "InvalidAccount", "手机号不正确");
      User other = st.userByMobile(mobile);
      if (other != null && other != u) throw new Fail(400, "AccountHasExist", "该手机号已被绑定");
      if (!st.checkCode(mobile, null, r.b("smscode"), true)) throw new Fail(400, "VerifyCodeError", "验证码错误");
      u.mobile = mobile;
      if (!empty(r.b("mobile_country_code"))) u.countryCode = r.b("mobile_country_code");
      return raw(m("mobile", mobile));
    });

    s.post("account/v1/destroy/user", r -> {
      User u = r.needRaw();
      if (!u.mobile.equals(r.b("mobile"))) throw new Fail(400, "InvalidAccount", "手机号与账号不符");
      if (!st.checkCode(u.mobile, "destoryuser", r.b("smscode"), true)) throw new Fail(400, "VerifyCodeError", "验证码错误");
      st.endSessions(u.id);
      st.users.remove(u.id);
      // the reason is kept with the feedback, marked by its appType
      st.feedback.add(m("userId", u.id, "content", r.b("destroyText"), "appType", "destroy", "time", Store.now(),
          "images", new java.util.ArrayList<String>()));
      return raw(m("user_id", u.id));
    });

    s.put("account/v1/writtenoff/account", r -> {
      User u = r.needRaw();
      if (!st.codeVerified(u.mobile, "destoryuser")) throw new Fail(400, "VerifyCodeRequired", "请先完成短信验证");
      st.codes.remove(u.mobile + ":destoryuser");
      u.writtenOffAt = System.currentTimeMillis();
      st.endSessions(u.id);
      return raw(null);
    });

    s.get("account/v1/writtenoff/account/checked", r -> {
      r.needRaw();
      return raw(m("status", "yes", "message", "可以注销"));
    });

    s.put("account/v1/cancel/writtenoff/account", r -> {
      User u = st.userByMobile(r.b("account"));
      if (u == null) throw new Fail(400, "AccountNotExist", "账号不存在");
      if (u.writtenOffAt == 0) throw new Fail(400, "AccountNotWrittenOff", "该账号未申请注销");
      u.writtenOffAt = 0;
      return raw(null);
    });

    s.get("sms/v1/gen_sign", r -> {
      if (empty(r.q("mobile"))) throw new Fail(400, "InvalidMobile", "手机号不正确");
      return raw(m("sign", st.genSign(r.q("mobile"), r.q("country_code")), "expire", 300));
    });

    s.post("sms/v1/codes", r -> {
      if (!st.signMatches(r.b("sign"), r.b("mobile"), r.b("country_code"))) throw new Fail(400, "SignError", "签名错误");
      if (empty(r.b("type"))) throw new Fail(400, "InvalidType", "缺少验证码类型");
      String code = st.issueCode(r.b("mobile"), r.b("type"), r.bi("ttl", 30));
      // nothing is sent: the code is recorded, and logged for whoever runs the stand-in by hand
      System.out.println("verification code for " + r.b("mobile") + " (" + r.b("type") + "): " + code);
      return raw(m("result", "ok"));
    });

    s.post("sms/v1/verify_code", r -> {
      if (!st.signMatches(r.b("sign"), r.b("mobile"), r.b("country_code"))) throw new Fail(400, "SignError", "签名错误");
      boolean pass = st.checkCode(r.b("mobile"), r.b("type"), r.b("code"), false);
      return raw(m("result", pass ? "pass" : "fail"));
    });

    s.get("speakingtheatre/v1/shop/info", r -> {
      String userId = r.q("user_id");
      Store.Activity a = st.activities.get(r.q("activity_id"));
      if (a == null || userId == null) throw new Fail(404, "ActivityNotExist", "活动不存在");
      User u = st.users.get(userId);
      Integer store = st.applies.get(a.id + ":" + userId);
      int sid = 0;
      for (Store.Work w : st.works.values()) {
        if (w.activityId.equals(a.id) && w.userId.equals(userId)) sid = Math.max(sid, w.sid);
      }
      int storeId = store != null ? store : a.storeId;
      return raw(m("having_apply", store != null ? 1 : 0, "is_store_user", u != null ? u.isStoreUser : 0,
          "works_id", sid, "store_id", storeId, "store_domain", "store" + storeId,
          "store_domain_url", s.url("web/store/" + storeId)));
    });

    s.post("speakingtheatre/v1/activities/promoter/app", r -> {
      Store.Activity a = st.activities.get(r.b("activity_id"));
      if (a == null) throw new Fail(404, "ActivityNotExist", "活动不存在");
      if (r.b("user_id") == null || !st.users.containsKey(r.b("user_id"))) throw new Fail(400, "AccountNotExist", "账号不存在");
      String key = a.id + ":" + r.b("user_id");
      st.applies.put(key, r.bi("store_id", a.storeId));
      st.applyTimes.put(key, Store.now());
      return raw(m("result", "ok"));
    });
  }

}
