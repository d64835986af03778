/*
 * Pairs one picture book (name, title, content, image) with its pages, each an image, text and
 * float ratio; pages keep the order of the list the caller sets, and the getter returns that same
 * list.
 */
package com.drabelix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * An original picture book with its pages.
 */
public class OriginalPictureBookDetail implements Serializable {

	private PictureBooksBean pictureBooks;
	/**
	 * Null until set; serializing this object requires the list set here to be a serializable
	 * implementation such as ArrayList.
	 */
	private List<PictureBooksImgBean> pictureBooksImg;

	public PictureBooksBean getPictureBooks() {
		return pictureBooks;
	}

	public void setPictureBooks(PictureBooksBean pictureBooks) {
		this.pictureBooks = pictureBooks;
	}

	public List<PictureBooksImgBean> getPictureBooksImg() {
		return pictureBooksImg;
	}

	public void setPictureBooksImg(List<PictureBooksImgBean> pictureBooksImg) {
		this.pictureBooksImg = pictureBooksImg;
	}

	/** The book. */
	public static class PictureBooksBean implements Serializable {
		private String name;
		private String title;
		private String content;
		private String image;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}
	}

	/** A page. */
	public static class PictureBooksImgBean implements Serializable {
		private String image;
		private String content;
		/**
		 * Zero when unset; in float arithmetic 300 / 0f gives Infinity and 0 / 0f gives NaN with
		 * no exception, so check for zero before sizing a view from it.
		 */
		private float ratio;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public float getRatio() {
			return ratio;
		}

		public void setRatio(float ratio) {
			this.ratio = ratio;
		}
	}

}
