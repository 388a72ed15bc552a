package com.dalraro.control.define;

/**
 * The limits of one controller model: LedProject.initModelInfo builds one per model.
 */
public class LedModelInfo {

	public LedModel ledModel;	// 机型
	public int maxHeight;		// 最大高度（像素）
	public int maxWidth;		// 单色时的最大宽度（像素）
	public int maxArea;			// 单帧最大面积（像素）
	private int flashSize;		// 存储大小，单位128KB
	private boolean supportText;	// 支持文字节目
	private boolean supportPicture;	// 支持图片节目
	private boolean supportAnimation;	// 支持动画节目
	private int maxSubarea;		// 最大分区数
	private int reserve;		// 保留

	public LedModelInfo(LedModel ledModel, int maxHeight, int maxWidth, int maxArea, int flashSize,
			boolean supportText, boolean supportPicture, boolean supportAnimation, int maxSubarea, int reserve) {
		this.ledModel = ledModel;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
		this.maxArea = maxArea;
		this.flashSize = flashSize;
		this.supportText = supportText;
		this.supportPicture = supportPicture;
		this.supportAnimation = supportAnimation;
		this.maxSubarea = maxSubarea;
		this.reserve = reserve;
	}

	public int getFlashSize() {
		return flashSize;
	}
}
