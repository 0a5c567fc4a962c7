/*
 * Base type for pooled objects whose only state is a dirty flag. Init clears the flag when
 * ObjectPoolStructure hands the object out, and Restore sets it again.
 */
package com.quavetec.llpswzombie.poolobject;

//プール管理用スーパークラス
public class PoolObject {
	//ダーティ
	protected boolean m_Dirty;
	
    public PoolObject() {
		m_Dirty = true;
	}

	//リソース開放処理 基本的にインスタンス初期化時とプールに解放するときにコールする
	public synchronized void Restore() 
	{
		m_Dirty = true;
	}

	//初期化処理 基本的にインスタンス取り出す時に初期化
	public synchronized void Init() 
	{
		m_Dirty = false;
	}

	//ダーティチェック
	//インスタンスが初期化されてるかどうか
	public boolean CheckDirty() 
	{
		return m_Dirty;
	}

}
