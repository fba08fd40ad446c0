/*
 * Runs the Init MIDlet in a headless MicroEmulator, then checks its lifecycle, key routing through
 * GameCanvas and KeyInput's bit rules. The key tests save and restore the shared static
 * KeyInput.keyState.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class ProgramTest
{
  private static boolean zeroMatchedBeforeStart;
  private static Init midlet;
  private static GameCanvas canvas;
  
  @BeforeClass
  public static void start() throws Exception
  {
    // Sampled before Headless starts, so keyRules can check that key code 0 matched neither key
    // before setup.
    zeroMatchedBeforeStart = KeyInput.isFire(0) || KeyInput.isGameB(0);
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Init"});
    midlet = (Init) MIDletBridge.getCurrentMIDlet();
    canvas = (GameCanvas) shown(GameCanvas.class);
  }
  
  private static Displayable shown(Class<?> type) throws InterruptedException
  {
    Display display = Display.getDisplay(midlet);
    // Polls up to 100 times at 20 ms (about two seconds), then returns whatever is current, even
    // if it is the wrong type.
    for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
      Thread.sleep(20);
    }
    return display.getCurrent();
  }
  
  @Test
  public void startPauseResumeDestroy() throws Exception
  {
    assertTrue(KeyInput.hasFireKey());
    midlet.pauseApp();
    assertTrue(GameCanvas.paused);
    Display.getDisplay(midlet).setCurrent(new Form("other"));
    shown(Form.class);
    midlet.startApp();
    assertFalse(GameCanvas.paused);
    assertSame(canvas, shown(GameCanvas.class));
    midlet.destroyApp(true);
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
  
  @Test
  public void keysThroughCanvas()
  {
    int before = KeyInput.keyState;
    KeyInput.keyState = 1 << 30;
    canvas.keyPressed('5');
    // Pressing '5' adds bits 2048 and 32 to the preset bit 30; releasing with -'5' clears both.
    assertEquals(1 << 30 | 2048 | 32, KeyInput.keyState);
    canvas.keyReleased(-'5');
    assertEquals(1 << 30, KeyInput.keyState);
    canvas.keyPressed('*');
    canvas.keyPressed('#');
    canvas.keyPressed(-21);
    canvas.keyPressed(22);
    // '*', '#', -21 and 22 together set bits 16 to 19, which is 0xF0000.
    assertEquals(1 << 30 | 0xF0000, KeyInput.keyState);
    KeyInput.keyState = 0;
    // With paused set, keyPressed must leave keyState at 0.
    GameCanvas.paused = true;
    canvas.keyPressed('5');
    GameCanvas.paused = false;
    assertEquals(0, KeyInput.keyState);
    KeyInput.keyState = before;
  }
  
  @Test
  public void keyRules()
  {
    int before = KeyInput.keyState;
    assertFalse(zeroMatchedBeforeStart);
    KeyInput.keyState = 0;
    KeyInput.pressKey('2');
    KeyInput.pressKey('4');
    assertEquals(256 | 1 | 1024 | 8, KeyInput.keyState);
    // releaseKey returns the new state: dropping '2' removes 256 and 1, leaving the bits from '4'.
    assertEquals(1024 | 8, KeyInput.releaseKey('2'));
    KeyInput.keyState = before;
    try {
      new KeyInput(null);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}
