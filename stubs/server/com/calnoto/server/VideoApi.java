// Stands in for the app's own servers (api./img.videoweibo.example): uploaded videos and users'
// live recordings, their comments, the video categories and the background music of 9-second
// videos (MP3 files on the img host).
//
// Endpoints (UrlConstants name: host path -> answer):
//   URL_VIDEO_CATEGORY           api /video/4/1/2/5/user_category.json {"videoes":{"ugc":[category],"calnoto":[]}}
//   URL_BACKGROUND_DYNAMIC_MUSIC api /system/4/1/9spai_back_musiclist.json {"squares":[music]}
//   URL_VIDEO_USER_TIMELINE      api /video/user_timeline.json         {"videoes":[video]} of uid, newest first
//   URL_LIVE_USER_TIMELINE       api /live/user_timeline.json          {"lives":[video]} live recordings of uid
//   URL_VIDEO_LIVE_NOWLIST       api /4/live/1/nowlist.json            {"lives":[video]} recordings on air
//   URL_VIDEO_ADVANCED_SEARCH    api /4/video/1/search.json            {"videoes":[video]}: q in title,
//                                    description or tags; uids, cids: comma lists ("" any)
//   URL_VIDEO_DESTROY, URL_LIVE_DESTROY api /video/destroy.json (vid), /4/live/1/2/destroy.json (lid)
//                                    {"result":true}, own ones only
//   URL_COMMENT_TO_VIDEO, URL_COMMENT_TO_LIVE api /comments/to_video.json (vid), /comments/4/1/to_live.json
//                                    (lid) {"comments":[comment]} newest first
//   URL_VIDEO_CREATE_COMMENT, URL_VIDEO_LIVE_COMMENT api /video/create_comment.json (vid),
//                                    /4/live/1/create_comment.json (lid) {"comments":comment}
//   URL_VIDEO_REPLY_COMMENT, URL_VIDEO_LIVE_RECOMMENT api /video/reply_comment.json, /4/live/1/reply_comment.json
//                                    (tid: the comment answered) {"result":true}
//   URL_COMMENT_VIDEO_DESTROY    api /comments/video/destroy.json      {"result":true}, by the comment's
//                                    author or the video's owner
//   URL_GRAFFITI_TIMELINE        api /graffities/timeline.json         {"statuses":[blog]}: graffiti blogs
//                                    (attachType 4, posted through BlogApi), newest first
//   (upload)                     utcc /upload of type 10 or 30 (BlogApi hands it here): the file as
//                                    img video/<uid>/<id>.mp4 with its cover .jpg; type 10 also makes
//                                    the video (title, des, tag, categoryid) and a blog of it
// page and count page every list. The music files are silent MPEG audio (frames of zeros).
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class VideoApi {

	static final String[] CATEGORIES = { "生活", "搞笑", "校园", "音乐", "体育" };
	static final String[] MUSIC = { "轻快", "校园民谣" };

	private VideoApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		for (int i = 0; i < MUSIC.length; i++) {
			st.putFile("img", "music/" + (i + 1) + ".mp3", "audio/mpeg", silentMp3(10 + i * 5));
			st.putFile("img", "music/" + (i + 1) + ".png", "image/png", Png.gradient(96, 96, 0x3a8fd0 + i * 0x302000, 0x102030));
		}
		s.on("api", "/video/4/1/2/5/user_category.json", r -> {
			st.auth(r);
			List<Object> ugc = new ArrayList<Object>();
			for (int i = 0; i < CATEGORIES.length; i++)
				ugc.add(obj("categoryid", String.valueOf(i + 1), "title", CATEGORIES[i]));
			return obj("videoes", obj("ugc", ugc, "calnoto", new ArrayList<Object>()));
		});
		s.on("api", "/system/4/1/9spai_back_musiclist.json", r -> {
			List<Object> squares = new ArrayList<Object>();
			for (int i = 0; i < MUSIC.length; i++)
				squares.add(obj("id", i + 1, "imageurl", st.url("img", "music/" + (i + 1) + ".png"), "title", MUSIC[i],
						"downloadurl", st.url("img", "music/" + (i + 1) + ".mp3"), "type", i % 2, "order", i + 1));
			return obj("squares", squares);
		});
		s.on("api", "/video/user_timeline.json", r -> obj("videoes", list(st, r, false, r.num("uid", 0), false)));
		s.on("api", "/live/user_timeline.json", r -> obj("lives", list(st, r, true, r.num("uid", 0), false)));
		s.on("api", "/4/live/1/nowlist.json", r -> obj("lives", list(st, r, true, 0, true)));
		s.on("api", "/4/video/1/search.json", r -> {
			User viewer = st.auth(r);
			List<String> uids = Arrays.asList(r.p("uids").split(",")), cids = Arrays.asList(r.p("cids").split(","));
			List<Store.Video> found = new ArrayList<Store.Video>();
			for (Store.Video v : newest(st))
				if (!v.live && (v.title + v.desc + v.tags).contains(r.p("q")) && (r.p("uids").isEmpty() || uids.contains("" + v.uid))
						&& (r.p("cids").isEmpty() || cids.contains("" + v.categoryId)))
					found.add(v);
			return obj("videoes", page(st, found, r, viewer));
		});
		s.on("api", "/video/destroy.json", r -> destroy(st, own(st, r, r.need("vid"), false)));
		s.on("api", "/4/live/1/2/destroy.json", r -> destroy(st, own(st, r, r.need("lid"), true)));
		s.on("api", "/comments/to_video.json", r -> comments(st, r, video(st, r.need("vid"), false)));
		s.on("api", "/comments/4/1/to_live.json", r -> comments(st, r, video(st, r.need("lid"), true)));
		s.on("api", "/video/create_comment.json", r -> comment(st, r, video(st, r.need("vid"), false)));
		s.on("api", "/4/live/1/create_comment.json", r -> comment(st, r, video(st, r.need("lid"), true)));
		s.on("api", "/video/reply_comment.json", r -> reply(st, r, video(st, r.need("vid"), false)));
		s.on("api", "/4/live/1/reply_comment.json", r -> reply(st, r, video(st, r.need("lid"), true)));
		// the graffiti wall: graffiti blogs (BlogApi's graffities/create.json) of everyone
		s.on("api", "/graffities/timeline.json", r -> {
			User viewer = st.auth(r);
			int count = Math.max(1, r.num("count", 20)), from = (Math.max(1, r.num("page", 1)) - 1) * count, n = 0;
			List<Object> list = new ArrayList<Object>();
			for (int i = st.blogs.size() - 1; i >= 0; i--)
				if (st.blogs.get(i).attachType == 4 && n++ >= from && list.size() < count)
					list.add(st.blogJson(st.blogs.get(i), viewer));
			return obj("statuses", list, "status_total", n);
		});
		s.on("api", "/comments/video/destroy.json", r -> {
			User u = st.auth(r);
			Store.VideoComment c = null;
			for (Store.VideoComment o : st.videoComments)
				if (o.id == r.num("cid", 0))
					c = o;
			if (c == null)
				throw new ApiError(ApiError.NOT_FOUND, "no_comment", "评论不存在");
			if (c.uid != u.id && st.video(c.vid).uid != u.id)
				throw new ApiError(ApiError.NOT_FOUND, "not_yours", "只能删除自己的评论");
			return obj("result", st.videoComments.remove(c));
		});
	}

	/** Adds a video as an upload of uid creates it; file is its path on the img host. */
	static Store.Video addVideo(Store st, int uid, String title, String desc, String tags, int categoryId, String file, long size) {
		Store.Video v = new Store.Video();
		v.id = st.nextVideoId++;
		v.uid = uid;
		v.title = title;
		v.desc = desc;
		v.tags = tags;
		v.categoryId = categoryId;
		v.path = file;
		v.size = size;
		v.cover = file.replaceAll("\\.[^./]*$", "") + ".jpg";
		if (!st.files.containsKey("img/" + v.cover))
			st.putFile("img", v.cover, "image/png", Png.gradient(320, 180, 0x5060d0 + v.id * 0x1020, 0x101030));
		v.created = System.currentTimeMillis();
		st.videos.add(v);
		return v;
	}

	/**
	 * A finished video upload (BlogApi's upload): kept as video/<uid>/<id>.mp4 with its cover
	 * picture beside it (.jpg), as the app expects of a transcoded video; returns its address. A
	 * common video (type 10, UploadVideoActivity) also becomes a video of the user, with the title,
	 * des, tag and categoryid the upload carries, and a blog of it (attachType 3) in their timeline;
	 * a 9-second video (type 30) is published by the app itself (statuses/update.json).
	 */
	static String upload(Store st, User u, Req r, byte[] data) {
		String path = "video/" + u.id + "/" + r.need("id").replaceAll("[^A-Za-z0-9-]", "") + ".mp4";
		st.putFile("img", path, "video/mp4", data);
		st.putFile("img", path.replace(".mp4", ".jpg"), "image/png", Png.gradient(320, 320, 0x5060d0, 0x101030));
		if (r.num("type", 0) == 10) {
			Store.Video v = addVideo(st, u.id, r.p("title"), r.p("des"), r.p("tag"), r.num("categoryid", 0), path, data.length);
			Store.Blog b = st.addBlog(u, v.tags.replace("##", "") + v.title, 0);
			b.attachType = 3;
			b.video = st.url("img", v.path);
			b.images.add(new String[] { st.url("img", v.cover), "320", "180" });
		}
		return st.url("img", path);
	}

	private static List<Store.Video> newest(Store st) {
		List<Store.Video> all = new ArrayList<Store.Video>(st.videos);
		java.util.Collections.reverse(all);
		return all;
	}

	private static List<Object> list(Store st, Req r, boolean live, int uid, boolean onAir) {
		User viewer = st.auth(r);
		List<Store.Video> found = new ArrayList<Store.Video>();
		for (Store.Video v : newest(st))
			if (v.live == live && (uid == 0 || v.uid == uid) && (!onAir || v.onAir))
				found.add(v);
		return page(st, found, r, viewer);
	}

	private static List<Object> page(Store st, List<Store.Video> found, Req r, User viewer) {
		int count = Math.max(1, r.num("count", 20)), from = (Math.max(1, r.num("page", 1)) - 1) * count;
		List<Object> out = new ArrayList<Object>();
		for (int i = from; i < found.size() && i < from + count; i++)
			out.add(json(st, found.get(i), viewer));
		return out;
	}

	/** The video as ParserJson.putVideoData reads it. */
	static Map<String, Object> json(Store st, Store.Video v, User viewer) {
		User u = st.users.get(v.uid);
		int comments = 0;
		for (Store.VideoComment c : st.videoComments)
			if (c.vid == v.id)
				comments++;
		String play = st.url("img", v.path);
		return obj("id", v.id, "userId", v.uid, "userName", u.name, "userPic", 0, "userCert", 0, "title", v.title,
				"description", v.desc, "fileName", v.path.substring(v.path.lastIndexOf('/') + 1), "fileSize", "" + v.size,
				"timeLength", "" + v.seconds, "createDate", Store.date(v.created), "commentCount", "" + comments,
				"playCount", "" + v.plays, "examineStatus", "1", "encodingStatus", "1", "source", "",
				"videopic", st.url("img", v.cover), "videoplayer", play, "webplayurl", play, "flashPlayUrl", "",
				"videoplayerS", play, "user", st.userJson(u, viewer));
	}

	private static Store.Video video(Store st, String id, boolean live) {
		Store.Video v = st.video(Integer.parseInt(id.trim()));
		if (v == null || v.live != live)
			throw new ApiError(ApiError.NOT_FOUND, "no_video", live ? "直播不存在" : "视频不存在");
		return v;
	}

	private static Store.Video own(Store st, Req r, String id, boolean live) {
		Store.Video v = video(st, id, live);
		if (v.uid != st.auth(r).id)
			throw new ApiError(ApiError.NOT_FOUND, "not_yours", "只能删除自己的视频");
		return v;
	}

	private static Object destroy(Store st, Store.Video v) {
		st.videos.remove(v);
		st.videoComments.removeIf(c -> c.vid == v.id);
		return obj("result", true);
	}

	private static Object comments(Store st, Req r, Store.Video v) {
		User viewer = st.auth(r);
		List<Object> list = new ArrayList<Object>();
		int count = Math.max(1, r.num("count", 20)), from = (Math.max(1, r.num("page", 1)) - 1) * count, n = 0;
		for (int i = st.videoComments.size() - 1; i >= 0; i--) {
			Store.VideoComment c = st.videoComments.get(i);
			if (c.vid == v.id && n++ >= from && list.size() < count)
				list.add(commentJson(st, c, viewer));
		}
		return obj("comments", list);
	}

	private static Store.VideoComment add(Store st, Req r, Store.Video v, int replyTo) {
		Store.VideoComment c = new Store.VideoComment();
		c.id = st.nextVideoCommentId++;
		c.uid = st.auth(r).id;
		c.vid = v.id;
		c.replyTo = replyTo;
		c.content = r.need("content");
		c.created = System.currentTimeMillis();
		st.videoComments.add(c);
		return c;
	}

	private static Object comment(Store st, Req r, Store.Video v) {
		return obj("comments", commentJson(st, add(st, r, v, 0), st.auth(r)));
	}

	private static Object reply(Store st, Req r, Store.Video v) {
		for (Store.VideoComment c : st.videoComments)
			if (c.id == r.num("tid", 0) && c.vid == v.id)
				return obj("result", add(st, r, v, c.id) != null);
		throw new ApiError(ApiError.NOT_FOUND, "no_comment", "评论不存在");
	}

	/** The comment as ParserJson.putCommentData reads it; userPicUrl lacks the ".jpg" the app adds. */
	static Map<String, Object> commentJson(Store st, Store.VideoComment c, User viewer) {
		User u = st.users.get(c.uid);
		return obj("commentID", c.replyTo, "id", c.id, "content", c.content, "userId", c.uid,
				"createdDate", Store.date(c.created), "blogType", 4, "currentBlogID", c.vid, "userName", u.name,
				"userPicUrl", st.url("img", u.avatar.replaceAll("\\.jpg$", "")), "user", st.userJson(u, viewer));
	}

	/** seconds of silence as MPEG-1 layer III, 128 kbit/s mono at 44.1 kHz: frames of zeros. */
	static byte[] silentMp3(int seconds) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0xC4;
		for (int i = 0; i < seconds * 44100 / 1152; i++)
			out.write(frame, 0, frame.length);
		return out.toByteArray();
	}

	// --- state for tests

	/** A video of the user as an upload would add it (category 1-5); returns its id. */
	public static int addVideo(CalnotoServer s, String user, String title, int categoryId) {
		synchronized (s.store) {
			Store.Video v = addVideo(s.store, s.store.byName(user).id, title, "", "", categoryId, "video/t" + s.store.nextVideoId + ".mp4", 0);
			s.store.putFile("img", v.path, "video/mp4", new byte[0]);
			return v.id;
		}
	}

	/** A 9-second video blog of the user, as its upload and publishing would make it; returns its play address. */
	public static String addNineVideo(CalnotoServer s, String user, String text) {
		synchronized (s.store) {
			User u = s.store.byName(user);
			String path = "video/" + u.id + "/nine" + s.store.nextBlogId + ".mp4";
			s.store.putFile("img", path, "video/mp4", new byte[4096]);
			s.store.putFile("img", path.replace(".mp4", ".jpg"), "image/png", Png.gradient(320, 320, 0x5060d0, 0x101030));
			Store.Blog b = s.store.addBlog(u, text, 0);
			b.attachType = 7;
			b.video = s.store.url("img", path);
			b.images.add(new String[] { s.store.url("img", path.replace(".mp4", ".jpg")), "320", "320" });
			return b.video;
		}
	}

	/** Takes a stored file (by its address) off the img host, as a file gone from the server. */
	public static void removeFile(CalnotoServer s, String url) {
		synchronized (s.store) {
			s.store.files.remove("img/" + url.substring(s.store.url("img", "").length()));
		}
	}

	/** Titles of uid's videos (live: live recordings), newest first. */
	public static List<String> titles(CalnotoServer s, int uid, boolean live) {
		synchronized (s.store) {
			List<String> titles = new ArrayList<String>();
			for (Store.Video v : newest(s.store))
				if (v.uid == uid && v.live == live)
					titles.add(v.categoryId > 0 ? v.title + "/" + CATEGORIES[v.categoryId - 1] : v.title);
			return titles;
		}
	}

	/** "attachType content video" of uid's blogs that carry a video, newest first. */
	public static List<String> videoBlogs(CalnotoServer s, int uid) {
		synchronized (s.store) {
			List<String> list = new ArrayList<String>();
			for (Store.Blog b : s.store.blogs)
				if (b.uid == uid && b.video.length() > 0)
					list.add(0, b.attachType + " " + b.content + " " + b.video);
			return list;
		}
	}

	/** Contents of the graffiti wall's blogs, newest first. */
	public static List<String> wall(CalnotoServer s) {
		synchronized (s.store) {
			List<String> list = new ArrayList<String>();
			for (Store.Blog b : s.store.blogs)
				if (b.attachType == 4)
					list.add(0, b.content);
			return list;
		}
	}

	/** Contents of the comments on the video with this title, newest first. */
	public static List<String> comments(CalnotoServer s, String title) {
		synchronized (s.store) {
			List<String> list = new ArrayList<String>();
			for (Store.VideoComment c : s.store.videoComments)
				if (s.store.video(c.vid).title.equals(title))
					list.add(0, c.content);
			return list;
		}
	}
}
