package com.elverix;

/**
* elverix 适配器接口，方便重定义
*/
public interface WheelAdapter {
	
	/**
	 * 获取元素数量
	 * @return 返回元素数量
	 */
	int getItemsCount();
	
	/**
	 * 返回实现此接口的对象对应要显示的文本数组
	 * @param index 元素索引
	 * @return String 元素条目
	 */
	String getItem(int index);
	
	/**
	 * Layout计算时所需要最大长度，返回值大约等于文本显示后的长度
	 * @return 适应宽度
	 */
	int getMaximumLength();
}
