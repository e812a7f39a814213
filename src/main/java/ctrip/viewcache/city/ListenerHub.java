/*
 * Process-wide single slot that forwards an event (sender, name, data) to at most one registered
 * listener. Setting a listener replaces the previous one, and events sent while none is set are
 * dropped.
 */
package ctrip.viewcache.city;

public class ListenerHub {
   private static ListenerHub instance;
   private Listener listener;
   public interface Listener {
	   void onEvent(Object sender , String eventName , String data);
   }
   
   private ListenerHub(){
	   
   }
   
   public static ListenerHub getInstance(){
	   if(instance == null){
		   instance = new ListenerHub();
	   }
	   return instance;
   }
   
   public void notifyListener(Object sender , String eventName , String data){
	   if(listener != null){
		   listener.onEvent(sender, eventName, data);
	   }
   }
   
   public Listener getListener() {
	   return listener;
   }
   
   public void setListener(Listener listener) {
	   this.listener = listener;
   }
}
