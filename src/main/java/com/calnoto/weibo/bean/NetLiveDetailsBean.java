/*
 * Collects everything shown for one live programme: text fields and stream urls, a list of Videos,
 * a list of AdVideo, a list of pictures reusing HotRecommendAdvertBean, and a Pay object with its
 * Product list. Videos, AdVideo, Product and Pay are non-static inner classes, so each instance
 * holds a hidden reference to an enclosing NetLiveDetailsBean. Serializing one of them therefore
 * writes out that outer bean too. Pay is created eagerly and has no setter, so getPay never
 * returns null and Pay is filled in place.
 */
package com.calnoto.weibo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a live programme: its videos, advert videos, pictures and payment.
 * The nested classes are inner classes: ParserJson creates them through the bean.
 */
public class NetLiveDetailsBean extends BaseErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A video of the programme.
	 */
	public class Videos implements Serializable {
		private static final long serialVersionUID = 1L;

		private String title;
		private String duration;
		private String status;
		private String aspectratio;
		private String playurl;
		private String imgurl;
		private String imgnum;
		private String hits;
		private String vid_code;
		private String starttime;
		/**
		 * Order is a string, so sorting by it compares text, where "10" comes before "9".
		 */
		private String order;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setAspectratio(String aspectratio) {
			this.aspectratio = aspectratio;
		}

		public String getPlayurl() {
			return playurl;
		}

		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setImgnum(String imgnum) {
			this.imgnum = imgnum;
		}

		public void setHits(String hits) {
			this.hits = hits;
		}

		public void setVid_code(String vid_code) {
			this.vid_code = vid_code;
		}

		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}

		public String getStarttime() {
			return starttime;
		}

		public void setOrder(String order) {
			this.order = order;
		}
	}

	/**
	 * An advert video of the programme.
	 */
	public class AdVideo implements Serializable {
		private static final long serialVersionUID = 1L;

		private String playurl;
		private String vid_code;
		private String title;
		private String duration;
		private String imgurl;
		private String imgnum;
		private String status;
		private String aspectratio;

		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}

		public void setVid_code(String vid_code) {
			this.vid_code = vid_code;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setImgnum(String imgnum) {
			this.imgnum = imgnum;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setAspectratio(String aspectratio) {
			this.aspectratio = aspectratio;
		}
	}

	/**
	 * A product to pay for the programme.
	 */
	public class Product implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * pid, categoryid and status are ints, while price and member_price stay text, so a price
		 * such as "9.90" keeps its exact digits.
		 */
		private int pid;
		private int categoryid;
		private String name;
		private String description;
		private String url;
		private String return_url;
		private String price;
		private String member_price;
		private int status;
		private String createtime;
		private String updatetime;

		public void setPid(int pid) {
			this.pid = pid;
		}

		/**
		 * Getters exist only for pid, name and price; description, url, return_url and
		 * member_price can be set but not read back here.
		 */
		public int getPid() {
			return pid;
		}

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setReturn_url(String return_url) {
			this.return_url = return_url;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setMember_price(String member_price) {
			this.member_price = member_price;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}
	}

	/**
	 * How the programme is paid for.
	 */
	public class Pay implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Defaults to 0, the free case, until setCharge runs.
		 */
		private int charge; // 0 free, 1 products, 2 psn
		private int category;
		private String pay_tip;
		/**
		 * Stays null until setProducts is called, and getProducts returns that null as is, so
		 * callers must handle it.
		 */
		private List<Product> products;
		/**
		 * psn has a setter but no getter in Pay.
		 */
		private String psn;

		public void setCharge(int charge) {
			this.charge = charge;
		}

		public int getCharge() {
			return charge;
		}

		public String getPay_tip() {
			return pay_tip;
		}

		public List<Product> getProducts() {
			return products;
		}

		public void setCategory(int category) {
			this.category = category;
		}

		public void setPay_tip(String pay_tip) {
			this.pay_tip = pay_tip;
		}

		public void setProducts(List<Product> products) {
			this.products = products;
		}

		public void setPsn(String psn) {
			this.psn = psn;
		}
	}

	/**
	 * guide_categoryid is an int, unlike categoryid, which is text; the two are set separately.
	 */
	private int guide_categoryid;
	private String guide_contact;
	private String guide_title;
	private String title;
	private String sub_title;
	private String smallimg;
	private String nlid_code;
	private String nlid;
	private String topic_name;
	private String url;
	private String imgurl;
	/**
	 * The sd and hd m3u8 urls and play_full_m3u8 are write-only here. Among the links, only url,
	 * imgurl and smallimg have getters.
	 */
	private String m3u8_sd_url;
	private String m3u8_hd_url;
	private String des; // html
	private String starttime;
	private String isauto;
	private String istop;
	private String categoryid;
	private String status;
	private String play_full_m3u8;
	private String organizer;
	private String location;
	private String industry;
	private String notice;
	/**
	 * videos, adVideos and pics stay null until their setters run, and only videos has a getter.
	 */
	private List<Videos> videos;
	private List<AdVideo> adVideos;
	private List<HotRecommendAdvertBean> pics;
	/**
	 * Built as an inner instance when the outer bean is constructed, so this Pay always holds a
	 * reference back to this bean.
	 */
	private Pay pay = new Pay(); // filled by ParserJson

	public void setGuide_categoryid(int guide_categoryid) {
		this.guide_categoryid = guide_categoryid;
	}

	public void setGuide_contact(String guide_contact) {
		this.guide_contact = guide_contact;
	}

	public void setGuide_title(String guide_title) {
		this.guide_title = guide_title;
	}

	public int getGuide_categoryid() {
		return guide_categoryid;
	}

	public String getGuide_contact() {
		return guide_contact;
	}

	public String getGuide_title() {
		return guide_title;
	}

	public String getNlid_code() {
		return nlid_code;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getSmallimg() {
		return smallimg;
	}

	public void setSmallimg(String smallimg) {
		this.smallimg = smallimg;
	}

	public void setNlid_code(String nlid_code) {
		this.nlid_code = nlid_code;
	}

	public String getNlid() {
		return nlid;
	}

	public void setNlid(String nlid) {
		this.nlid = nlid;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setM3u8_sd_url(String m3u8_sd_url) {
		this.m3u8_sd_url = m3u8_sd_url;
	}

	public void setM3u8_hd_url(String m3u8_hd_url) {
		this.m3u8_hd_url = m3u8_hd_url;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setIsauto(String isauto) {
		this.isauto = isauto;
	}

	public void setIstop(String istop) {
		this.istop = istop;
	}

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPlay_full_m3u8(String play_full_m3u8) {
		this.play_full_m3u8 = play_full_m3u8;
	}

	public String getOrganizer() {
		return organizer;
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public List<Videos> getVideos() {
		return videos;
	}

	/**
	 * Keeps the given list itself, so later changes to that list show through getVideos.
	 */
	public void setVideos(List<Videos> videos) {
		this.videos = videos;
	}

	public void setAdVideos(List<AdVideo> adVideos) {
		this.adVideos = adVideos;
	}

	public void setPics(List<HotRecommendAdvertBean> pics) {
		this.pics = pics;
	}

	/**
	 * Returns the same Pay on every call, so changes made through it are changes to this bean.
	 */
	public Pay getPay() {
		return pay;
	}
}
