/**
 * Every run draws with Android's real graphics, as a phone does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.valtetia.main;

import org.robolectric.annotation.GraphicsMode;
