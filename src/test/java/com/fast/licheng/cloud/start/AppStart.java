package com.fast.licheng.cloud.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -B -Pstart test -Dsteps="tap:ID;text:ID=VALUE;..." [-Ddata=FILE.json]
 * launches the app with the server replacement and performs the steps, printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Steps steps = new Steps(System.getProperty("data"));
        try {
            System.out.println(steps.launch());
            String all = System.getProperty("steps", "");
            for (String step : all.split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                try {
                    System.out.println(steps.run(step.trim()));
                } catch (IllegalStateException | IllegalArgumentException e) {
                    System.out.println("== " + step.trim() + "\n!! the step cannot be done: " + e.getMessage());
                    break;
                }
            }
        } finally {
            steps.close();
        }
    }
}
