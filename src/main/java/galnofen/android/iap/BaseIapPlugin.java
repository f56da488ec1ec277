/*
 * Maps user-facing SKUs to store-specific SKUs and back, using the envars object sku.mappings,
 * where each key is a user SKU and its string value is the market SKU. It also checks whether an
 * Android package is installed. Lookups swallow every exception and return null, so a missing sku
 * or mappings object reads as "no mapping".
 */
package galnofen.android.iap;

import android.content.pm.PackageManager;

import java.util.Iterator;

import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.interfaces.IapPlugin;

import org.json.JSONObject;

public abstract class BaseIapPlugin extends BasePlugin  implements IapPlugin{
	private static final String KEY_SKU = "sku";
	private static final String KEY_SKU_MAPPINGS = "mappings";
	
	/**
	 * Returns whether this plugin has the given item available in its catalog.
	 * @param userSKU
	 * @return true if the the sku is available via this plugin
	 */
	public boolean hasSku(String userSKU) {
		return getMarketSku(userSKU) != null;
	}
	
	
	public String getMarketSku(String userSKU){
		String marketSku = null;
		try{
			// If sku or mappings is absent, optJSONObject returns null and the next call throws,
			// which is caught. For example, with mappings {"gold":"g100"}, "gold" gives "g100" and
			// "silver" gives null.
			marketSku = getEnvars().optJSONObject(KEY_SKU).optJSONObject(KEY_SKU_MAPPINGS).optString(userSKU, null);
		}catch(Exception e){
			;
		}
		return marketSku;
	}
	
	protected boolean isPackageAvailable(String packageName)
	{
		boolean isPackageAvailable = false;
		PackageManager pckMan = getGalnofenContext().getContext().getPackageManager();
		try 
		{
			// getApplicationInfo throws when the package is not installed, so reaching the next
			// line means the package exists.
			pckMan.getApplicationInfo(packageName,0);
			isPackageAvailable = true;
		} catch(Exception e) {
		}
		return isPackageAvailable;
	}  
	
	

	protected String getUserSku(String marketSku){
		try{
			JSONObject mappings = getEnvars().optJSONObject(KEY_SKU).optJSONObject(KEY_SKU_MAPPINGS);
			// Reverse lookup by linear scan: returns the first user SKU, in key iteration order,
			// whose market SKU equals marketSku.
			Iterator<String> itr = getEnvars().optJSONObject(KEY_SKU).optJSONObject(KEY_SKU_MAPPINGS).keys();
			while(itr.hasNext()){
				String user = itr.next();
				String market = mappings.optString(user, null);
				if(market.equals(marketSku)){
					return user;
				}
			}
		}catch(Exception e){
		}
		return null;
	}
	

}
