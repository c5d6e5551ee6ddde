package com.rendaza.DangerBoat;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class IAPCoinStoreManager implements BillingClientStateListener, PurchasesUpdatedListener, PurchaseHistoryResponseListener, ConsumeResponseListener
{
	static private IAPCoinStoreManager mInstance = null;
	private BillingClient mBillingClient;
	private boolean mBillingClientConnected = false;
	private ArrayList<String> mConsumableProductIDs = null;		// List of item SKUs that are consumable(multiple item purchases). Used to differentiate between purchases we don't want people to buy multiple times (ie. non-consumable) and "consumable" items that can be purchased multiple times (ie. consumables).
	private HashMap<String, String> mConsumeTokenToProductIDMap = new HashMap<String, String>();		// Holds a mapping of purchase consume token strings to product IDs so we know which items are granted or not depending on result of the consume call.

	public boolean init(Activity activity)
	{
		mInstance = this;
		mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
		mBillingClient.startConnection(this);
		return true;
	}

	public void shutdown()
	{
		if (mBillingClient != null)
		{
			mBillingClient.endConnection();
			mBillingClient = null;
		}
	}

	// Returns true if it's ok to begin requesting IAP information.
	static boolean isIAPStoreAvailable()
	{
		return (mInstance != null && mInstance.mBillingClient != null && mInstance.mBillingClientConnected);
	}

	// Sets the products IDs in the list as "consumable"(multiple item purchases), all others will be treated as non-consumable (ie. each item can only be purchased ONCE).
	static boolean setConsumableProductIDs(final String[] productIDArray)
	{
		boolean result = false;
		if (mInstance != null && productIDArray != null)
		{
			if (mInstance.mConsumableProductIDs != null)
			{
				mInstance.mConsumableProductIDs.clear();
			}
			else
			{
				mInstance.mConsumableProductIDs = new ArrayList<>();
			}
			for (int i = 0; i < productIDArray.length; i++)
			{
				if (productIDArray[i] != null)
				{
					mInstance.mConsumableProductIDs.add(productIDArray[i]);
				}
			}
			result = true;
		}
		return result;
	}

	static boolean requestProductInfo(final String[] productIDArray)
	{
		// Request information about specific product IDs from the store.

		boolean result = false;
		if (mInstance != null && mInstance.mBillingClient != null && productIDArray != null && SlidersActivity.getInstance() != null)
		{
			if (mInstance.checkBillingClientConnection())
			{
				SlidersActivity.getInstance().runOnUiThread(new Runnable()
				{
					public void run()
					{
						List<String> skuList = new ArrayList<>();
						for (int i = 0; i < productIDArray.length; i++)
						{
							skuList.add(productIDArray[i]);
						}
						SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
						params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
						mInstance.mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener()
						{
							@Override
							public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList)
							{
								if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null)
								{
									ArrayList<String> productArray = new ArrayList<>();
									for (SkuDetails skuDetails : skuDetailsList)
									{
										String info = skuDetails.getSku() + "\n" + skuDetails.getPrice() + "\n" + skuDetails.getTitle() + "\n" + skuDetails.getDescription();
										productArray.add(info);
									}

									if (productArray.size() > 0)
									{
										String convertedProductArray[] = new String[productArray.size()];
										convertedProductArray = productArray.toArray(convertedProductArray);
										if (mInstance != null)
										{
											mInstance.storeProductInfoReceived(true, convertedProductArray);
										}
									}
									else
									{
										if (mInstance != null)
										{
											mInstance.storeProductInfoReceived(false, null);
										}
									}
								}
								else
								{
									if (mInstance != null)
									{
										mInstance.storeProductInfoReceived(false, null);
									}
								}
							}
						});
					}
				});
				result = true;
			}
		}
		return result;
	}

	static boolean purchaseIAPStoreItem(final String productID)
	{
		// Triggers request to purchase a product from the In-App Store.

		boolean result = false;
		if (mInstance != null && mInstance.mBillingClient != null && SlidersActivity.getInstance() != null)
		{
			if (mInstance.checkBillingClientConnection())
			{
				SlidersActivity.getInstance().runOnUiThread(new Runnable()
				{
					public void run()
					{
						BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSku(productID).setType(BillingClient.SkuType.INAPP).build();
						int responseCode = mInstance.mBillingClient.launchBillingFlow(SlidersActivity.getInstance(), purchaseParams);
						if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED)
						{
							// We already own the item!

							// Check if item is consumable so we know what to do.
							boolean consumable = false;
							if (mInstance.mConsumableProductIDs == null)
							{
								// No consumable items? Then ALL items are consumable.
								consumable = true;
							}
							else
							{
								if (mInstance.mConsumableProductIDs.contains(productID))
								{
									consumable = true;
								}
							}

							// If we own the item and it's consumable, then just restore the purchase and we're done. Otherwise we end up in a bad state where we can't access or buy the IAP again.
							// If non-consumable AND we already own the item, then they can't buy it so we just pretend that the purchase was completed successfully and let the restore logic worry about correcting our inventory.
							if (consumable)
							{
								restoreIAPPurchases();
							}
							else
							{
								mInstance.storePurchaseComplete(true, false, productID);
								IAPCoinStoreManager.flurryLogPurchase(productID);
							}
						}
						else
						{
							if (responseCode == BillingClient.BillingResponse.OK)
							{
								// Purchase processed successfully. Nothing to do at this point. Response will come through callbacks in onPurchasesUpdated.
							}
							else
							{
								// Request couldn't initiate so we won't expect a response through onPurchasesUpdated.
								mInstance.storePurchaseComplete(false, false, "");
							}
						}
					}
				});
				result = true;
			}
		}

		return result;
	}

	static boolean restoreIAPPurchases()
	{
		// Requests a list of restorable products from the store. The response arrives in onPurchaseHistoryResponse.

		boolean result = false;
		if (mInstance != null && mInstance.mBillingClient != null && SlidersActivity.getInstance() != null)
		{
			if (mInstance.checkBillingClientConnection())
			{
				SlidersActivity.getInstance().runOnUiThread(new Runnable()
				{
					public void run()
					{
						mInstance.mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, mInstance);
					}
				});
				result = true;
			}
		}

		return result;
	}

	// Private methods below this:

	protected boolean checkBillingClientConnection()
	{
		// Verifies access to the In-App Store API.
		// Returns true if connection is good to go.
		// If returns false then code should abort: connection will be established and the caller must stop processing and wait for a response from the store. Then the caller should attempt to handle the request again after
		//		the store API connection is fixed.

		boolean result = true;

		if (mBillingClient != null && !mBillingClientConnected)
		{
			// Connect and initialize the google play billing.
			mBillingClient.startConnection(this);
			result = false;
		}

		return result;
	}

	// BillingClientStateListener methods

	@Override
	public void onBillingSetupFinished(int billingResponseCode)
	{
		if (billingResponseCode == BillingClient.BillingResponse.OK)
		{
			mBillingClientConnected = true;
		}
	}

	@Override
	public void onBillingServiceDisconnected()
	{
		mBillingClientConnected = false;
	}

	// PurchasesUpdatedListener methods

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
	{
		if (responseCode == BillingClient.BillingResponse.OK && purchases != null && purchases.size() > 0)
		{
			processPurchases(purchases);
		}
		else if (responseCode == BillingClient.BillingResponse.USER_CANCELED)
		{
			storePurchaseComplete(false, true, "");
		}
		else
		{
			storePurchaseComplete(false, false, "");
		}
	}

	// PurchaseHistoryResponseListener methods

	@Override
	public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases)
	{
		if (responseCode == BillingClient.BillingResponse.OK && purchases != null && purchases.size() > 0)
		{
			processPurchases(purchases);
		}
		else
		{
			storePurchaseComplete(false, false, "");
		}
	}

	protected void processPurchases(List<Purchase> purchases)
	{
		// Called when the In-App Store returns 1 or more purchases that were made (or restored).
		// Processes all that were returned. Triggers callbacks indicating the success of the purchase to C++.

		if (purchases != null)
		{
			// Do we have a valid consumable products list? The consumables list must NOT be NULL.
			if (mConsumableProductIDs == null)
			{
				// Nope. Don't know what to do so just exit.
				storePurchaseComplete(false, false, "");
			}
			else
			{
				// Loop through all purchases. Non-consumable items are reported as granted directly. Consumable ones need to be "consumed" via store API and responses to those
				// calls will grant the consumable. The IDs are kept in a temporary hash and used when the consume response callbacks are triggered. Unfortunately, the response order is not
				// guaranteed to be in the same order as the consume request calls so we can't assume the purchase array index will line up with the consume callbacks.
				ArrayList<Purchase> purchasesToConsume = new ArrayList<>();
				boolean processedSome = false;
				for (Purchase purchase : purchases)
				{
					if (purchase != null)
					{
						boolean consumable = false;
						if (mConsumableProductIDs.contains(purchase.getSku()))
						{
							consumable = true;
						}

						if (consumable)
						{
							purchasesToConsume.add(purchase);
							processedSome = true;
						}
						else
						{
							// Non-consumable and previously purchased: report the item as granted.
							storePurchaseComplete(true, false, purchase.getSku());
							IAPCoinStoreManager.flurryLogPurchase(purchase.getSku());
							processedSome = true;
						}
					}
				}

				// Consume all consumable-type purchases we found.
				for (Purchase purchase : purchasesToConsume)
				{
					mConsumeTokenToProductIDMap.put(purchase.getPurchaseToken(), purchase.getSku());
					mInstance.mBillingClient.consumeAsync(purchase.getPurchaseToken(), mInstance);
				}

				if (processedSome)
				{
					// Success! Will need to wait for the consume callbacks to complete to know each piece was consumed; we will receive failures for each consume that fails.
				}
				else
				{
					// Something wrong. No purchase could be processed. End the sequence.
					storePurchaseComplete(false, false, "");
				}
			}
		}
	}

	// ConsumeResponseListener methods

	public void onConsumeResponse(int responseCode, String outToken)
	{
		// Handle the result of the consume request. Each request that was kicked off from processPurchases should eventually trigger a call here.
		// We must check for BillingResponse.OK. If it isn't OK then we MUST NOT grant the user the corresponding item.

		if (responseCode == BillingClient.BillingResponse.OK)
		{
			// Indicate a successful purchase and grant the appropriate item to the user.
			if (outToken != null && mConsumeTokenToProductIDMap.containsKey(outToken))
			{
				String productID = mConsumeTokenToProductIDMap.get(outToken);
				storePurchaseComplete(true, false, productID);
				flurryLogPurchase(productID);
			}
		}
		else
		{
			storePurchaseComplete(false, false, "");
		}

		mConsumeTokenToProductIDMap.remove(outToken);
	}

	private static void flurryLogPurchase(String productID)
	{
		if (productID != null && !productID.isEmpty())
		{
			String eventParams[] = {"IAPPurchase", productID};
			SlidersActivity.analyticsLogEvent(eventParams);
		}
	}

	// Native C++ methods below this:

	public native void storeProductInfoReceived(boolean success, String[] productArray);

	// Callback from store API to C++ with result of purchases.
	public native void storePurchaseComplete(boolean success, boolean cancelled, String productID);
}
