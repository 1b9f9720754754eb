// Stands in for the app's own servers (api./utcc.videoweibo.example): blogs, the home timeline,
// reposts, comments and replies, likes, favourites, pinning, the public lists, and the file upload
// (upload_init / upload on utcc) whose files are then served from img.
//
// Endpoints served (UrlConstants name: host path -> answer; lists are {"statuses":[blog],
// "status_total"}, newest first, paged by page/count or after the id tid):
//   URL_FOLLOWER                 api /statuses/follower.json        own and followed users' blogs (group: a follow group)
//   URL_STATUSES_UPDATE          api /statuses/update.json          {"statuses":blog}; images [{url|img_url,w,h}]
//   URL_GRAFFITI_CREATE          api /graffities/create.json        the same, a graffiti (attachType 4)
//   URL_STATUSES_REPOST          api /statuses/repost.json          {"statuses":blog}; is_comment 1|3 comments tid, 2|3 its source
//   URL_STATUSES_SHOW            api /statuses/show.json            {"statuses":blog}
//   URL_STATUSES_DESTROY         api /statuses/destroy.json         {"statuses":blog}, own blogs only
//   URL_STATUSES_ONTOP           api /statuses/settop.json          {"result":true}; tid 0 unpins
//   URL_STATUSES_PRAISE(_CANCEL) api /statuses/setlike.json, cancellike.json {"result":true}
//   URL_STATUSES_REPORT          api /statuses/4/1/repostlist.json  the reposts of tid
//   URL_COMMENT_BLOG             api /comments.json                 {"comments":[comment]} of tid
//   URL_COMMENT_CREATE           api /comments/create.json          {"comments":comment}; is_repost 1 also reposts
//   URL_COMMENT_REPLY            api /comments/4/1/reply.json       {"comments":comment} on the blog of comment cid
//   URL_FAVORITES_CREATE_EX      api /favorites/create_ex.json      {"result":1 added|2 already}
//   URL_FAVORITES_DESTROY        api /favorites/destroy.json        {"result":true}
//   URL_FAVORITE_USER_TIMELINE   api /favorites/user_timeline.json  the favourites of uid
//   URL_STATUSES_PUBLIC_TIMELINE api /statuses/public_timeline.json every blog
//   URL_STATUSES_SHARE_VIDEO     api /statuses/share_video.json     blogs with a video (attachType 3, 7)
//   URL_STATUSES_REPOST_TOP      api /statuses/repost/top.json      most reposted first
//   URL_COMMENT_TOP              api /comments/top.json             comments of the most commented blogs
//   URL_STATUSES_TOP, URL_STATUSES_RECOMMEND_PAI, URL_HOT_RECOMMENT_NEW_PAI
//                                api /statuses/4/1/top.json, recommend_pai.json, 4/1/recommend_9spai.json
//                                    9-second videos (attachType 7), most liked first
//   IP_UPLOAD                    utcc /upload_init                  {"position":bytes already received} of id
//                                utcc /upload (POST bytes from position) {"url":file on img} when whole, else {"position"}
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

import com.calnoto.server.CalnotoServer.ApiError;
import com.calnoto.server.CalnotoServer.Req;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BlogApi {

	static final int NO_BLOG = 20101; // no such blog or comment
	static final int NOT_OWNER = 20102; // not the user's own blog

	private BlogApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		s.on("api", "/statuses/follower.json", r -> {
			User u = st.auth(r);
			Store.Group g = r.num("group", 0) > 0 ? st.group(u, r.num("group", 0)) : null;
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : st.blogs)
				if (g != null ? g.members.contains(b.uid) : b.uid == u.id || u.follows.contains(b.uid))
					list.add(b);
			return page(st, r, u, list, r.num("tid", 0));
		});
		s.on("api", "/statuses/update.json", r -> obj("statuses", st.blogJson(post(st, r, 2), st.auth(r))));
		s.on("api", "/graffities/create.json", r -> obj("statuses", st.blogJson(post(st, r, 4), st.auth(r))));
		s.on("api", "/statuses/repost.json", r -> {
			User u = st.auth(r);
			Store.Blog b = blog(st, r.num("tid", 0));
			Store.Blog source = b.from > 0 && st.blog(b.from) != null ? st.blog(b.from) : b;
			Store.Blog repost = st.addBlog(u, r.p("status"), source.id);
			int c = r.num("is_comment", 0);
			if (c == 1 || c == 3)
				comment(st, u, b, 0, r.p("status"));
			if ((c == 2 || c == 3) && source != b)
				comment(st, u, source, 0, r.p("status"));
			return obj("statuses", st.blogJson(repost, u));
		});
		s.on("api", "/statuses/show.json", r -> obj("statuses", st.blogJson(blog(st, r.num("tid", 0)), st.auth(r))));
		s.on("api", "/statuses/destroy.json", r -> {
			User u = st.auth(r);
			Store.Blog b = own(st, u, r.num("tid", 0));
			Map<String, Object> json = st.blogJson(b, u);
			st.blogs.remove(b);
			for (int i = st.comments.size() - 1; i >= 0; i--)
				if (st.comments.get(i).tid == b.id)
					st.comments.remove(i);
			return obj("statuses", json);
		});
		s.on("api", "/statuses/settop.json", r -> {
			User u = st.auth(r);
			Store.Blog top = r.num("tid", 0) > 0 ? own(st, u, r.num("tid", 0)) : null;
			for (Store.Blog b : st.blogs)
				if (b.uid == u.id)
					b.top = b == top;
			return obj("result", true);
		});
		s.on("api", "/statuses/setlike.json", r -> {
			blog(st, r.num("tid", 0)).likers.add(st.auth(r).id);
			return obj("result", true);
		});
		s.on("api", "/statuses/cancellike.json", r -> {
			blog(st, r.num("tid", 0)).likers.remove(st.auth(r).id);
			return obj("result", true);
		});
		s.on("api", "/statuses/4/1/repostlist.json", r -> {
			User u = st.auth(r);
			int tid = blog(st, r.num("tid", 0)).id;
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : st.blogs)
				if (b.from == tid)
					list.add(b);
			return page(st, r, u, list, 0);
		});
		s.on("api", "/comments.json", r -> {
			User u = st.auth(r);
			int tid = blog(st, r.num("tid", 0)).id;
			List<Store.Comment> list = new ArrayList<Store.Comment>();
			for (Store.Comment c : st.comments)
				if (c.tid == tid)
					list.add(c);
			return comments(st, r, u, list, "comments");
		});
		s.on("api", "/comments/create.json", r -> {
			User u = st.auth(r);
			Store.Blog b = blog(st, r.num("tid", 0));
			Store.Comment c = comment(st, u, b, 0, r.need("contents"));
			if (r.num("is_repost", 0) == 1)
				st.addBlog(u, r.p("contents"), b.from > 0 && st.blog(b.from) != null ? b.from : b.id);
			return obj("comments", st.commentJson(c, u));
		});
		s.on("api", "/comments/4/1/reply.json", r -> {
			User u = st.auth(r);
			Store.Comment to = null;
			for (Store.Comment c : st.comments)
				if (c.id == r.num("cid", 0))
					to = c;
			if (to == null)
				throw new ApiError(NO_BLOG, "comment_not_exist", "评论不存在");
			Store.Blog b = blog(st, to.tid);
			Store.Comment c = comment(st, u, b, to.id, r.need("contents"));
			if (r.num("is_repost", 0) == 1)
				st.addBlog(u, r.p("contents"), b.from > 0 && st.blog(b.from) != null ? b.from : b.id);
			return obj("comments", st.commentJson(c, u));
		});
		s.on("api", "/favorites/create_ex.json", r -> obj("result", blog(st, r.num("tid", 0)).favourers.add(st.auth(r).id) ? 1 : 2));
		s.on("api", "/favorites/destroy.json", r -> {
			blog(st, r.num("tid", 0)).favourers.remove(st.auth(r).id);
			return obj("result", true);
		});
		s.on("api", "/favorites/user_timeline.json", r -> {
			User viewer = st.auth(r);
			int uid = r.num("uid", viewer.id);
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : st.blogs)
				if (b.favourers.contains(uid))
					list.add(b);
			return page(st, r, viewer, list, 0);
		});
		s.on("api", "/statuses/public_timeline.json", r -> page(st, r, viewer(st, r), new ArrayList<Store.Blog>(st.blogs), r.num("tid", 0)));
		s.on("api", "/statuses/share_video.json", r -> {
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : st.blogs)
				if (b.attachType == 3 || b.attachType == 7)
					list.add(b);
			return page(st, r, viewer(st, r), list, 0);
		});
		s.on("api", "/statuses/repost/top.json", r -> {
			List<Store.Blog> list = ranked(st.blogs, b -> st.repostCount(b));
			return page(st, r, viewer(st, r), list, 0);
		});
		s.on("api", "/comments/top.json", r -> {
			List<Store.Blog> ranked = ranked(st.blogs, b -> st.commentCount(b));
			List<Store.Comment> list = new ArrayList<Store.Comment>();
			for (int i = ranked.size() - 1; i >= 0; i--)
				for (Store.Comment c : st.comments)
					if (c.tid == ranked.get(i).id)
						list.add(c);
			return comments(st, r, viewer(st, r), list, "statuses");
		});
		CalnotoServer.Api nine = r -> {
			List<Store.Blog> list = new ArrayList<Store.Blog>();
			for (Store.Blog b : st.blogs)
				if (b.attachType == 7)
					list.add(b);
			return page(st, r, viewer(st, r), ranked(list, b -> b.likers.size()), 0);
		};
		s.on("api", "/statuses/4/1/top.json", nine);
		s.on("api", "/statuses/recommend_pai.json", nine);
		s.on("api", "/statuses/4/1/recommend_9spai.json", nine);
		s.on("utcc", "/upload_init", r -> {
			st.auth(r);
			byte[] got = st.uploads.get(r.need("id"));
			return obj("position", got == null ? 0 : got.length);
		});
		s.on("utcc", "/upload", r -> {
			User u = st.auth(r);
			String id = r.need("id");
			byte[] got = st.uploads.get(id);
			int position = r.num("position", 0);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			if (got != null)
				data.write(got, 0, Math.min(position, got.length));
			data.write(r.body, 0, r.body.length);
			if (data.size() < r.num("size", 0)) {
				st.uploads.put(id, data.toByteArray());
				return obj("position", data.size());
			}
			st.uploads.remove(id);
			String name = r.p("filename");
			String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase();
			if (r.num("type", 0) == 10 || r.num("type", 0) == 30) // videos: VideoApi keeps them
				return obj("url", VideoApi.upload(st, u, r, data.toByteArray()));
			String path = "upload/" + u.id + "/" + id.replaceAll("[^A-Za-z0-9-]", "") + ext;
			st.putFile("img", path, type(ext), data.toByteArray());
			return obj("url", st.url("img", path));
		});
	}

	/** A new blog from status, images and place; images make it attachType 2 (or graffiti). */
	private static Store.Blog post(Store st, Req r, int picturesType) {
		User u = st.auth(r);
		List<String[]> images = images(r.p("images"));
		if (images.isEmpty() && r.p("image_url").trim().length() > 0)
			images.add(new String[] { r.p("image_url").trim(), r.p("width"), r.p("height") });
		boolean video = r.p("video_playurl").trim().length() > 0;
		if (images.isEmpty() && !video)
			r.need("status");
		Store.Blog b = st.addBlog(u, r.p("status"), 0);
		b.images.addAll(images); // a video's cover (image_url) is its picture
		b.attachType = video ? ("true".equals(r.p("isnine")) ? 7 : 3) : images.isEmpty() ? 0 : picturesType;
		b.video = r.p("video_playurl").trim();
		b.latitude = r.p("latitude").length() > 0 ? r.p("latitude") : "0";
		b.longitude = r.p("longitude").length() > 0 ? r.p("longitude") : "0";
		b.position = r.p("posstr");
		return b;
	}

	private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");

	/** [{"url"|"img_url":..,"w"|"img_w":..,"h"|"img_h":..}] as the app writes it. */
	static List<String[]> images(String json) {
		List<String[]> list = new ArrayList<String[]>();
		Matcher m = OBJECT.matcher(json);
		while (m.find()) {
			String url = field(m.group(), "url");
			if (url.length() > 0)
				list.add(new String[] { url, field(m.group(), "w"), field(m.group(), "h") });
		}
		return list;
	}

	private static String field(String object, String name) {
		Matcher m = Pattern.compile("\"(?:img_)?" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(object);
		return m.find() ? m.group(1).replace("\\/", "/").trim() : "";
	}

	private static Store.Comment comment(Store st, User u, Store.Blog b, int cid, String content) {
		Store.Comment c = new Store.Comment();
		c.id = st.nextCommentId++;
		c.uid = u.id;
		c.tid = b.id;
		c.cid = cid;
		c.content = content;
		c.created = System.currentTimeMillis();
		st.comments.add(c);
		return c;
	}

	private static Store.Blog blog(Store st, int id) {
		Store.Blog b = st.blog(id);
		if (b == null)
			throw new ApiError(NO_BLOG, "status_not_exist", "微博不存在");
		return b;
	}

	private static Store.Blog own(Store st, User u, int id) {
		Store.Blog b = blog(st, id);
		if (b.uid != u.id)
			throw new ApiError(NOT_OWNER, "not_owner", "不是你的微博");
		return b;
	}

	/** The viewer when an access token came along; public lists are open to everyone. */
	private static User viewer(Store st, Req r) {
		return r.p("access_token").length() > 0 && st.token(r.p("access_token")) != null ? st.auth(r) : null;
	}

	interface Score {
		int of(Store.Blog b);
	}

	/** Highest score last, so that page (newest-last order) puts it first. */
	private static List<Store.Blog> ranked(List<Store.Blog> blogs, Score score) {
		List<Store.Blog> list = new ArrayList<Store.Blog>(blogs);
		Collections.sort(list, Comparator.comparingInt(score::of));
		return list;
	}

	/** One page, newest (last) first: the blogs older than the id tid when given, else by page and count. */
	private static Map<String, Object> page(Store st, Req r, User viewer, List<Store.Blog> oldestFirst, int tid) {
		List<Object> out = new ArrayList<Object>();
		int count = Math.max(1, r.num("count", 20));
		int skip = tid > 0 ? 0 : (Math.max(1, r.num("page", 1)) - 1) * count;
		for (int i = oldestFirst.size() - 1; i >= 0 && out.size() < count; i--) {
			Store.Blog b = oldestFirst.get(i);
			if ((tid <= 0 || b.id < tid) && skip-- <= 0)
				out.add(st.blogJson(b, viewer));
		}
		return obj("statuses", out, "status_total", oldestFirst.size());
	}

	private static Map<String, Object> comments(Store st, Req r, User viewer, List<Store.Comment> oldestFirst, String key) {
		List<Object> out = new ArrayList<Object>();
		int count = Math.max(1, r.num("count", 20));
		int from = oldestFirst.size() - 1 - (Math.max(1, r.num("page", 1)) - 1) * count;
		for (int i = from; i >= 0 && out.size() < count; i--)
			out.add(st.commentJson(oldestFirst.get(i), viewer));
		return obj(key, out, "status_total", oldestFirst.size());
	}

	private static String type(String ext) {
		return ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg"
				: ext.equals(".gif") ? "image/gif" : ext.equals(".mp4") ? "video/mp4" : "application/octet-stream";
	}
}
