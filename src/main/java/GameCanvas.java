/*
 * Full-screen canvas that forwards key presses and releases to KeyInput and paints
 * KeyInput.keyState as a binary string on white. The constructor registers KeyInput, sets the
 * static active flag and makes itself the current display.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class GameCanvas
  extends Canvas
{
  public static boolean paused = false;
  public static boolean active = false;
  
  public GameCanvas(Init midlet, Display display)
  {
    new KeyInput(this);
    active = true;
    display.setCurrent(this);
  }
  
  protected final void keyPressed(int keyCode)
  {
    if (!paused)
    {
      KeyInput.pressKey(keyCode);
      repaint();
    }
  }
  
  protected final void keyReleased(int keyCode)
  {
    // Releases are forwarded even while paused, so a key pressed before pausing is still cleared.
    KeyInput.releaseKey(keyCode);
    repaint();
  }
  
  protected final void paint(Graphics g)
  {
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0);
    g.drawString(Integer.toBinaryString(KeyInput.keyState), 0, 0, Graphics.TOP | Graphics.LEFT);
  }
}
