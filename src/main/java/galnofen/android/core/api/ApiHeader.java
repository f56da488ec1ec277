/*
 * Builds and caches the JSON header string that describes the app, device, user and agent for API
 * requests. The cached string and the parsed extra parameters live in static fields, so every
 * instance reads and writes the same values. get() builds the header only while the cache is
 * empty. toMap gathers values from the context, toJson converts them, mergeWithExtra folds in the
 * configured extras, and set stores the result. Later calls return the stored string unchanged
 * until set or cache replaces it.
 */
package galnofen.android.core.api;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import galnofen.android.core.GalnofenContext;
import galnofen.android.core.exception.GalnofenException;
import galnofen.android.util.JsonHelper;
import galnofen.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHeader {
	
	/**
	 * Shared by all instances; null means the header still has to be built on the next get().
	 */
	private static AtomicReference<String> apiHeaderCahce = new AtomicReference<String>();
	/**
	 * Parsed once from the configuration's extra parameters; it stays null if none are configured
	 * or if parsing fails.
	 */
	private static AtomicReference<JSONObject> extraApiHeaderParams = new AtomicReference<JSONObject>();
	private GalnofenContext context;
	private static final Logger log = new Logger(ApiHeader.class);
	
	public ApiHeader(GalnofenContext env){	
		context = env;
		// Only the first constructor to find this unset parses the extras; a parse failure is only
		// logged and leaves it null, so a later constructor tries again.
		if(extraApiHeaderParams.get() == null && env.getConfiguration().getExtraApiParams() != null){
			try {
				String jsonString = env.getConfiguration().getExtraApiParams(); 
				extraApiHeaderParams.set(new JSONObject(jsonString));
			} catch (JSONException e) {
				log.d(e);
			}
		}
	}
	
	/**
	 * This constructor and the next leave context null, so toMap on such an instance returns an
	 * empty map.
	 */
	protected ApiHeader(JSONObject headerJson){
		set(headerJson);
	}
	
	protected ApiHeader(String headerString){
		set(headerString);
	}
	
	
	/**
	 * Overwrites the shared cache exactly as set(String) does, so get() then returns this string
	 * without building anything.
	 */
	public void cache(String headerString){
		apiHeaderCahce.set(headerString);
	}
	
    /**
     * Returns an empty map when context is null; otherwise it returns nested maps keyed app,
     * device, user and agent.
     */
    public Map<String, Object> toMap() {
    	Map<String, Object> map = new HashMap<String, Object>();
    	if (context != null){
	    	map.put("app", new HashMap<String, Object>() {{
	    	    put("packageName", context.getPackageName());
	    	    put("ver", context.getPackageVersionName());
	    	    put("verCode", context.getPackageVersionCode());
	    	}});
	    	map.put("device", new HashMap<String, Object>() {{
	    	    put("manuf", context.getDeviceManufacturer());
	    	    put("model", context.getDeviceModel());
	    	    put("product", context.getProduct());
	    	    put("osName", context.getOSCodename());
	    	    put("osVer", context.getOSRelease());
	    	    put("screenSize", context.getDeviceScreenSize());
	    	    put("build", new HashMap<String, Object>() {{
	    	        put("id", context.getBuildId());
	    	        byte[] fingerPrint;
	    	        try{
	    	        	// If android.util.Base64 cannot be loaded at runtime, util.Base64 is used
	    	        	// instead.
	    	        	fingerPrint = Base64.encode(context.getFingerprint().getBytes(),Base64.URL_SAFE | Base64.NO_WRAP);
	    	        }catch(NoClassDefFoundError e){
	    	        	fingerPrint = util.Base64.encodeToByte(context.getFingerprint().getBytes(),
	    	        			false);
	    	        }
	    	        // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP leaves out line
	    	        // breaks, so the fingerprint stays a single-line string.
	    	        put("fingerprint", new String(fingerPrint));
	    	    }});
	    	}});
	    	
	    	map.put("user", context.getDeviceId().getJson());
	    	
	    	map.put("agent", new HashMap<String, Object>() {{
	    	    put("name", "galnofen");
	    	    put("platform", "android");
	    	    put("ver", "2.1.5");
	    	}});
    	}
    	return map;
    }
    
    public JSONObject toJson() throws JSONException{
    	return JsonHelper.getJSON(toMap());
    }
	
	/**
	 * The JSONException from building the header is wrapped in a GalnofenException; on success the
	 * built string is stored once and reused by every instance.
	 */
	public String get() throws GalnofenException {
		if(apiHeaderCahce.get() == null) {
			try {
				set(mergeWithExtra(toJson()));
			} catch (JSONException e) {
				throw new GalnofenException(e);
			}
		}
		return apiHeaderCahce.get();
	}
	
	/**
	 * Merges into src itself and returns it; with no extras, src is returned as built.
	 */
	private JSONObject mergeWithExtra(JSONObject src){
		JSONObject extra = extraApiHeaderParams.get();
		if(extra != null){
			JsonHelper.mergeJSONObject(src, extra);
		}
		return src;
	}
	
	public void set(JSONObject json){
		set(json.toString());
	}
	
	public void set(String headerString){
		apiHeaderCahce.set(headerString);
	}
}
