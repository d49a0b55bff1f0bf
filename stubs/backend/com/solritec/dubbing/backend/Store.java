// Backend stand-in: the in-memory store, seeded from seed.json (accounts, codes, tokens, scripts, works, ...).
package com.solritec.dubbing.backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the stand-in. Callers synchronize on the store. */
public final class Store {

  // ---- seed shapes (field names are the seed file's keys) ----

  static final class Config {
    int versionCode = 2;
    String versionName = "1.1";
    int updateType = 1;
    String upgradePoint = "";
    long tokenTtl = 7 * 24 * 3600;
    int worksPerLevel = 3;
    String firstWorkBonus = "";
  }

  static final class Level {
    int id;
    String level;
    String cnGrade;
    String lexile;
    String usaCcss;
    int sortOrder;
  }

  static final class Role {
    int id;
    String name;
    String voiceActor;
    int roleLevelId;
    int qualifiedScore;
  }

  static final class Plot {
    int id;
    int roleId;
    String contentEn;
    String contentCn;
    int contentType;
    String startTime;
    String endTime;
  }

  static final class Item {
    String id;
    String name;
    String desc;
    int levelId;
    int isFree;
    String nurseryRhymesName;
    List<Role> roles = new ArrayList<>();
    List<Plot> plots = new ArrayList<>();
  }

  static final class Song {
    int id;
    String name;
    String lrc;
  }

  static final class Ad {
    String image;
    String jumpUrl;
    String activityId;
  }

  static final class TimeNode {
    String activeNode;
    String activeTime;
  }

  static final class Activity {
    String id;
    String name;
    String desc;
    int type = 1;
    int isPopUps;
    String beginTime;
    String endTime;
    int storeId;
    String storeName;
    int helpId;
    boolean isDontGoApplyWhenEnd;
    int canSubmitNum = 3;
    List<String> itemIds = new ArrayList<>();
    List<TimeNode> timeline = new ArrayList<>();
    int stage = -1;
  }

  static final class Help {
    int id;
    String title;
    String content;
  }

  static final class Question {
    String id;
    int grade;
    String contentEn;
  }

  static final class User {
    String id;
    String mobile;
    String countryCode = "86";
    String password;
    String realName;
    int sex;
    String birthday;
    String avatar;
    int grade;
    int levelId;
    int score;
    int isBought;
    int canUnlockCount;
    int invitationOkCount;
    int isStoreUser;
    long writtenOffAt;
    Set<String> unlocked = new HashSet<>();
    List<String> searchHistory = new LinkedList<>();
    Map<String, Object> device;
  }

  static final class WorkRole {
    int roleId;
    String userId;
    int score;
    int sentenceCount;
  }

  static final class Work {
    String id;
    String itemId;
    String userId;
    int publicType;
    String activityId = "0";
    int sid;
    int reviewStatus;
    List<WorkRole> roles = new ArrayList<>();
    String createdTime;
    String updatedTime;
    int pv;
    Set<String> praisedBy = new HashSet<>();
    boolean ownerRead = true;
    String lockUser;
    long lockAt;
  }

  static final class Comment {
    int id;
    String workId;
    String userId;
    String content;
    String createdTime;
  }

  static final class Message {
    int id;
    String userId = "0";
    int type = 1;
    String title;
    String content;
    String link;
    String updatedTime;
    String feedbackTime;
    String feedbackProblem;
    List<String> imgsUrlList = new ArrayList<>();
    Set<String> readBy = new HashSet<>();
  }

  static final class Seed {
    Config config = new Config();
    List<Level> levels = new ArrayList<>();
    List<Item> items = new ArrayList<>();
    List<Song> songs = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<Help> help = new ArrayList<>();
    List<Question> questions = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Work> works = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<String> popularSearches = new ArrayList<>();
  }

  // ---- records kept at run time ----

  static final class Code {
    final String code;
    final long expiresAt;
    boolean verified;

    Code(String code, long expiresAt) {
      this.code = code;
      this.expiresAt = expiresAt;
    }
  }

  static final class Session {
    final String userId;
    final long expiresAt;

    Session(String userId, long expiresAt) {
      this.userId = userId;
      this.expiresAt = expiresAt;
    }
  }

  /** A fifteen-day protection period after a write-off request, during which it can be revoked. */
  static final long WRITE_OFF_PROTECTION_MS = 15L * 24 * 3600 * 1000;
  static final long COOP_LOCK_MS = 60_000;

  final Config config;
  final List<Level> levels;
  final Map<String, Item> items = new LinkedHashMap<>();
  final List<Song> songs;
  final List<Ad> ads;
  final Map<String, Activity> activities = new LinkedHashMap<>();
  final Map<Integer, Help> help = new HashMap<>();
  final List<Question> questions;
  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, Work> works = new LinkedHashMap<>();
  final List<Comment> comments;
  final List<Message> messages;
  final Map<String, Integer> searchCounts = new LinkedHashMap<>();

  final Map<String, Code> codes = new HashMap<>();
  final Map<String, String> signs = new HashMap<>();
  final Map<String, Session> sessions = new HashMap<>();
  /** key userId:type:id (type 1 script, 2 work) → collection record id. */
  final Map<String, Integer> collects = new LinkedHashMap<>();
  final Map<String, String> collectTimes = new HashMap<>();
  /** learn/detail records: userId, itemId, duration (minutes), isCompleted, type, date. */
  final List<Map<String, Object>> studies = new ArrayList<>();
  final Map<String, Integer> completedDubbings = new HashMap<>();
  final List<Map<String, Object>> feedback = new ArrayList<>();
  /** activityId:userId → store id applied through. */
  final Map<String, Integer> applies = new LinkedHashMap<>();
  final Map<String, String> applyTimes = new HashMap<>();
  final Map<String, Map<String, Object>> addresses = new HashMap<>();
  /** Uploaded files by path below the root (media/upload/..., media/works/...). */
  final Map<String, byte[]> uploads = new HashMap<>();

  private final SecureRandom random = new SecureRandom();
  private int nextId = 10000;

  Store(String seedJson, String baseUrl) {
    Seed seed = new Gson().fromJson(seedJson.replace("${base}", baseUrl), Seed.class);
    config = seed.config;
    levels = seed.levels;
    songs = seed.songs;
    ads = seed.ads;
    questions = seed.questions;
    comments = seed.comments;
    messages = seed.messages;
    for (Item i : seed.items) items.put(i.id, i);
    for (Activity a : seed.activities) activities.put(a.id, a);
    for (Help h : seed.help) help.put(h.id, h);
    for (User u : seed.users) {
      if (u.password != null) u.password = hash(u.password);
      if (u.unlocked == null) u.unlocked = new HashSet<>();
      if (u.searchHistory == null) u.searchHistory = new LinkedList<>();
      users.put(u.id, u);
    }
    for (Work w : seed.works) {
      if (w.praisedBy == null) w.praisedBy = new HashSet<>();
      if (w.activityId == null) w.activityId = "0";
      if (w.createdTime == null) w.createdTime = now();
      if (w.updatedTime == null) w.updatedTime = w.createdTime;
      w.ownerRead = true;
      works.put(w.id, w);
    }
    for (Message m : messages) {
      if (m.readBy == null) m.readBy = new HashSet<>();
      if (m.imgsUrlList == null) m.imgsUrlList = new ArrayList<>();
    }
    for (String s : seed.popularSearches) searchCounts.put(s, 1);
  }

  // ---- ids, time, hashing ----

  synchronized String newId() {
    return String.valueOf(++nextId);
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  static String today() {
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
  }

  static String hash(String password) {
    try {
      byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : d) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  String randomHex(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x));
    return sb.toString();
  }

  // ---- accounts, verification codes, tokens ----

  /** The user with this mobile number, if the account still exists (a write-off past protection ends it). */
  User userByMobile(String mobile) {
    if (mobile == null) return null;
    for (User u : users.values()) {
      if (mobile.equals(u.mobile)) {
        if (u.writtenOffAt > 0 && System.currentTimeMillis() - u.writtenOffAt > WRITE_OFF_PROTECTION_MS) return null;
        return u;
      }
    }
    return null;
  }

  String genSign(String mobile, String countryCode) {
    String sign = randomHex(16);
    signs.put(sign, countryCode + ":" + mobile);
    return sign;
  }

  boolean signMatches(String sign, String mobile, String countryCode) {
    return sign != null && (countryCode + ":" + mobile).equals(signs.get(sign));
  }

  /** Records a fresh six-digit code for the mobile and purpose; nothing is sent anywhere. */
  String issueCode(String mobile, String type, int ttlMinutes) {
    String code = String.format("%06d", random.nextInt(1_000_000));
    codes.put(mobile + ":" + type, new Code(code, System.currentTimeMillis() + Math.max(ttlMinutes, 1) * 60_000L));
    return code;
  }

  /** The last code recorded for a mobile and purpose (register, find_password, ...), or null. */
  public synchronized String verificationCode(String mobile, String type) {
    Code c = codes.get(mobile + ":" + type);
    return c == null ? null : c.code;
  }

  /** The last code recorded for a mobile, whatever its purpose, or null. */
  public synchronized String verificationCode(String mobile) {
    for (Map.Entry<String, Code> e : codes.entrySet()) {
      if (e.getKey().startsWith(mobile + ":")) return e.getValue().code;
    }
    return null;
  }

  /** Checks a code; a type of null accepts the code of any purpose. Consumes it when consume is true. */
  boolean checkCode(String mobile, String type, String code, boolean consume) {
    for (Map.Entry<String, Code> e : new ArrayList<>(codes.entrySet())) {
      String key = e.getKey();
      if (!key.startsWith(mobile + ":") || (type != null && !key.equals(mobile + ":" + type))) continue;
      Code c = e.getValue();
      if (c.code.equals(code) && c.expiresAt > System.currentTimeMillis()) {
        if (consume) codes.remove(key);
        else c.verified = true;
        return true;
      }
    }
    return false;
  }

  boolean codeVerified(String mobile, String type) {
    Code c = codes.get(mobile + ":" + type);
    return c != null && c.verified && c.expiresAt > System.currentTimeMillis();
  }

  User createUser(String mobile, String countryCode, String password) {
    User u = new User();
    u.id = newId();
    u.mobile = mobile;
    u.countryCode = countryCode == null ? "86" : countryCode;
    u.password = hash(password);
    users.put(u.id, u);
    return u;
  }

  /** Starts a session: returns {token, ttl seconds}. */
  String[] login(User u) {
    String token = randomHex(20);
    sessions.put(token, new Session(u.id, System.currentTimeMillis() + config.tokenTtl * 1000));
    return new String[]{token, String.valueOf(config.tokenTtl)};
  }

  void endSessions(String userId) {
    sessions.values().removeIf(s -> s.userId.equals(userId));
  }

  /** The user an Authorization header (HBAPI base64(userId:token)) names, or null when unknown or expired. */
  User userForAuth(String authorization) {
    String[] idToken = decodeAuth(authorization);
    if (idToken == null) return null;
    Session s = sessions.get(idToken[1]);
    if (s == null || !s.userId.equals(idToken[0])) return null;
    if (s.expiresAt < System.currentTimeMillis()) {
      sessions.remove(idToken[1]);
      return null;
    }
    User u = users.get(s.userId);
    return u == null || u.writtenOffAt > 0 ? null : u;
  }

  /** {userId, token} from "HBAPI base64(userId:token)", or null. */
  static String[] decodeAuth(String authorization) {
    if (authorization == null || !authorization.startsWith("HBAPI ")) return null;
    String decoded;
    try {
      decoded = new String(java.util.Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return null;
    }
    int colon = decoded.indexOf(':');
    return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
  }

  /** Ends the session an Authorization header names (log out). */
  void endSession(String authorization) {
    String[] idToken = decodeAuth(authorization);
    if (idToken != null) sessions.remove(idToken[1]);
  }

  /** Sets the version the update check offers and its type (1 optional, 2 forced). */
  public synchronized void offerVersion(int versionCode, int updateType) {
    config.versionCode = versionCode;
    config.updateType = updateType;
  }

  /** Closes an activity's review: its submitted works pass, and it moves to stage (2 = results). */
  public synchronized void passReview(String activityId, int stage) {
    activities.get(activityId).stage = stage;
    for (Work w : works.values()) if (w.activityId.equals(activityId) && w.reviewStatus == 1) w.reviewStatus = 2;
  }

  /** Ends a token at once, as if its time had run out (for tests of the expiry path). */
  public synchronized void expireToken(String token) {
    sessions.remove(token);
  }

  /** Marks a user as having bought the book (bought outside the app); only a test's own call does this. */
  public synchronized void markBought(String userId) {
    users.get(userId).isBought = 1;
  }

  /** The id of the user with this mobile, or null. */
  public synchronized String userIdForMobile(String mobile) {
    User u = userByMobile(mobile);
    return u == null ? null : u.id;
  }

  /** Feedback kept so far, newest last (content, phone, appType, versionCode, images, userId, time). */
  public synchronized List<Map<String, Object>> feedback() {
    return new ArrayList<>(feedback);
  }

  /** Answers a feedback entry with a reply message (type 2) to its sender; returns the message id. */
  public synchronized int replyToFeedback(int feedbackIndex, String title, String reply) {
    Map<String, Object> f = feedback.get(feedbackIndex);
    Message m = new Message();
    m.id = Integer.parseInt(newId());
    m.userId = (String) f.get("userId");
    m.type = 2;
    m.title = title;
    m.content = reply;
    m.updatedTime = now();
    m.feedbackTime = (String) f.get("time");
    m.feedbackProblem = (String) f.get("content");
    @SuppressWarnings("unchecked")
    List<String> imgs = (List<String>) f.get("images");
    m.imgsUrlList.addAll(imgs);
    messages.add(m);
    return m.id;
  }

  // ---- derived values ----

  Level level(int id) {
    for (Level l : levels) if (l.id == id) return l;
    return null;
  }

  String levelName(int id) {
    Level l = level(id);
    return l == null ? "" : l.level;
  }

  Role role(Item item, int roleId) {
    for (Role r : item.roles) if (r.id == roleId) return r;
    return null;
  }

  Role roleById(int roleId) {
    for (Item i : items.values()) {
      Role r = role(i, roleId);
      if (r != null) return r;
    }
    return null;
  }

  boolean hasPermission(User u, Item item) {
    return item.isFree == 0 || (u != null && u.unlocked.contains(item.id));
  }

  boolean complete(Work w) {
    return w.publicType != 2 || w.roles.size() >= items.get(w.itemId).roles.size();
  }

  int roleCount(Work w) {
    return w.publicType == 2 ? items.get(w.itemId).roles.size() : w.roles.size();
  }

  int avgScore(Work w) {
    if (w.roles.isEmpty()) return 0;
    int sum = 0;
    for (WorkRole r : w.roles) sum += r.score;
    return Math.round((float) sum / w.roles.size());
  }

  boolean takesPart(Work w, String userId) {
    for (WorkRole r : w.roles) if (r.userId.equals(userId)) return true;
    return false;
  }

  String userName(String userId) {
    User u = users.get(userId);
    return u == null || u.realName == null ? "" : u.realName;
  }

  String avatar(String userId, String base) {
    User u = users.get(userId);
    return u != null && u.avatar != null ? u.avatar : base + "media/img/avatar-default.png";
  }

  int unread(User u) {
    int n = 0;
    for (Message m : messages) {
      if ((m.userId.equals("0") || m.userId.equals(u.id)) && !m.readBy.contains(u.id)) n++;
    }
    return n;
  }

  /** Age in whole years from a yyyy-MM-dd birthday, as the profile shows it. */
  static String age(String birthday) {
    if (birthday == null || birthday.length() < 10) return "";
    try {
      Date b = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
      java.util.Calendar now = java.util.Calendar.getInstance();
      java.util.Calendar then = java.util.Calendar.getInstance();
      then.setTime(b);
      int years = now.get(java.util.Calendar.YEAR) - then.get(java.util.Calendar.YEAR);
      if (now.get(java.util.Calendar.DAY_OF_YEAR) < then.get(java.util.Calendar.DAY_OF_YEAR)) years--;
      return String.valueOf(Math.max(years, 0));
    } catch (java.text.ParseException e) {
      return "";
    }
  }
}
