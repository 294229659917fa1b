// Stand-in for Matisse 0.5's GlideEngine: the Glide ImageEngine (see ImageEngine: nothing is loaded
// through it here).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
