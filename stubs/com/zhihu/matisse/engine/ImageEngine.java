// Stand-in for Matisse 0.5's ImageEngine: the image loader of Matisse's own gallery. The stand-in's
// pick goes to the system picker, which shows the images itself, so nothing is loaded through it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
