/*
 * Lazily created singleton that holds a context, its content resolver, and maps and a list for
 * picture lookups; init keeps only the first context it is given.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TopicStore {
	
	private TopicStore()
	{
	}
	private static TopicStore instance;
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static TopicStore getInstance()
	{
		if(instance==null)
		{
			instance=new TopicStore();
		}
		return instance;
	}
	final String tag=getClass().getSimpleName();
	Context context;
	ContentResolver resolver;

	
	HashMap thumbPaths=new HashMap();
	List selectedItems=new ArrayList();
	HashMap bucketMap=new HashMap();
	boolean ready=false;
	public void init(Context context)
	{
		if(this.context==null)
		{
			this.context=context;
			resolver=context.getContentResolver();
		}
	}
}
