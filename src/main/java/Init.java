/*
 * Drives the MIDlet lifecycle around a single GameCanvas, creating it on first start, resuming it
 * on later starts, and flagging it paused or dropping it when the platform asks.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Init
  extends MIDlet
{
  private Display display;
  private GameCanvas gameScreen;
  
  public final void startApp()
  {
    if (this.display == null || this.gameScreen == null)
    {
      this.display = Display.getDisplay(this);
      this.gameScreen = new GameCanvas(this, this.display);
    }
    else
    {
      // These static flags are shared with the canvas, so clearing paused here undoes pauseApp on
      // resume.
      GameCanvas.paused = false;
      GameCanvas.active = true;
      Display.getDisplay(this).setCurrent(this.gameScreen);
    }
  }
  
  public final void pauseApp()
  {
    if (this.gameScreen != null) {
      GameCanvas.paused = true;
    }
  }
  
  public final void destroyApp(boolean unconditional)
  {
    this.gameScreen = null;
    this.display = null;
    Display.getDisplay(this).setCurrent(null);
    notifyDestroyed();
  }
}
