package com.brivezo.universalimageloader.cache.disc.naming;

/**
 * 以图片地址的MD5作为磁盘缓存文件名（Universal Image Loader的实现）
 */
public class Md5FileNameGenerator extends com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator {
}
