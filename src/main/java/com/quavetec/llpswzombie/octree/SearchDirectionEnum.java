package com.quavetec.llpswzombie.octree;

/**
 * Which side of an entity a search looks toward.
 */
public enum SearchDirectionEnum {
    Around_Below,//下方
    Around_Above,//上方
    Around,
    Around_Forward//前方
}
