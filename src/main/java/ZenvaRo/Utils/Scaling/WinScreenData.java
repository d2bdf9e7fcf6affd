package ZenvaRo.Utils.Scaling;

/**
 * ratio is the screen's host-to-app scale. left and top are the origin that JRE 17+ scales around.
 */
public class WinScreenData extends ScreenData{
	
	public float ratio = 1.0f;
	public int left = 0;
	public int top = 0;
	
	public WinScreenData(float ratio, int left, int top) {
		this.ratio = ratio;
		this.left = left;
		this.top = top;
	}
	
	public String toString() {
		return "{ left: " + left + ", top: " + top + ", ratio: " + ratio + " }";
	}

}
