package com.zendetro.brainoptimizer.lite;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start, not a test: runs BrainOptimizer on the 768x1280 screen it is laid out for, plays the
 * steps of the system property "steps" and writes each screen to target/screens/NN-STEP.png.
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class Launch {

	@Test
	public void run() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		AppHost host = new AppHost(BrainOptimizer.class);
		String steps = System.getProperty("steps", "").trim();
		String[] all = ("start " + steps).trim().split("\\s+");
		for (int i = 0; i < all.length; i++) {
			if (i > 0)
				host.step(all[i]);
			String name = String.format("%02d-%s.png", i, all[i].replaceAll("[^A-Za-z0-9,._-]", "_"));
			host.draw(new File(dir, name).getPath());
			System.out.println(String.format("%02d %-20s %-14s %s%s", i, all[i],
					host.top() == null ? "(closed)" : host.top().getClass().getSimpleName(),
					host.screen() == null ? "-" : host.screen().getClass().getSimpleName(),
					host.dialog() == null ? "" : " + dialog"));
		}
	}
}
