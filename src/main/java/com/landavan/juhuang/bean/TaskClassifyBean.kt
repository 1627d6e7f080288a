package com.landavan.juhuang.bean

class TaskClassifyBean
