/*
 * Fixed-capacity object pool on a ConcurrentLinkedQueue, with m_Count tracking how many idle
 * objects it holds. GetInstance hands out a queued object, or makes a new one from the supplier,
 * and calls Init on it. Released calls Restore and queues the object back only while there is
 * room. The queue is built and filled up to m_MaxCount lazily, on the first Released or on an
 * explicit Initialize.
 */
package com.quavetec.llpswzombie.poolobject;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

/*
 * プールオブジェクト管理構造体
 */
public class ObjectPoolStructure<T extends PoolObject> {
	
	protected int m_MaxCount;									//最大作成数
	protected ConcurrentLinkedQueue<T> m_ThreadSafeList;  		//スレッドセーフオブジェクトリスト
	protected final Supplier<T> m_CreateFunction;				//生成インスタンス
	protected boolean m_Initialize;								//初期化済み

    protected int m_Count;
	
	public ObjectPoolStructure(int aMaxCount, Supplier<T> aCreateFunction)
	{
		m_CreateFunction = aCreateFunction;
		m_MaxCount = aMaxCount;
		m_Initialize = false;

		m_Count = 0;
	}

	public synchronized void Released(T aObj)
	{
		if(aObj == null)
			return;

		if(!CheckInitialize())
			Initialize();
		
		aObj.Restore();

		if(m_Count < m_MaxCount) {
    		m_ThreadSafeList.offer(aObj);
    		m_Count++;
		}
	}

	public synchronized void Initialize()
	{
		BuildPool();
		m_Initialize = true;
	}

	public boolean CheckInitialize()
	{
		return m_Initialize;
	}
	
	public synchronized void UnInitialize()
	{
		if(m_ThreadSafeList != null) {
			for(int ii = 0; ii < m_MaxCount; ii++)
    		{
				T wObj = m_ThreadSafeList.poll();
    			if(wObj == null)
    				continue;
    			wObj.Restore();
   			}
   			m_ThreadSafeList.clear();
		}

		m_Count = 0;
		m_Initialize = false;
		return;
	}

	public synchronized T GetInstance()
	{
		T wData = null;
    	// Before any Initialize, m_Count is 0, so every request falls through to the supplier.
    	if(m_Count > 0) {
    		wData = m_ThreadSafeList.poll();
    		m_Count--;
   		}
    	else {
    		wData = CreateInstance();
   		}
        
        wData.Init();
        
    	return wData;
	}
	
    private T CreateInstance()
    {
    	return m_CreateFunction.get();
    }

    private void BuildPool() 
    {
      	if(m_ThreadSafeList == null) 
      		m_ThreadSafeList = new ConcurrentLinkedQueue<>();

      	int wNowCount = m_ThreadSafeList.size();
      	if(m_MaxCount <= wNowCount)
      		return;
      	
      	for(int ii = 0, max = m_MaxCount - wNowCount; ii < max; ii++)
      	{
      		T wObj = CreateInstance();
      		m_ThreadSafeList.offer(wObj);
      	}
      	m_Count = m_MaxCount;
    }

}
