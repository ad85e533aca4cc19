/*
 * Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (library not served; the
 * obfuscated com.opensource.svgaplayer.m in the code is this class): a parsed animation. The
 * stand-in parses nothing, so it holds no frames.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
