/*
 * Receives animation lifecycle callbacks: start, repeat, cancel, pause, resume, end.
 */
package animation;

public interface AnimationListener
{
	public void onStart();
	public void onRepeat();
	public void onCancel();
	public void onPause();
	public void onResume();
	
	public void onAnimationEnd();
	
	
}
