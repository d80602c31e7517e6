<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>

<xsl:template match="/class">
<html>
<head><title><xsl:value-of select="name"/></title></head>
<body>
<h1>Class <xsl:value-of select="name"/></h1>
<p>Package <xsl:value-of select="packageName"/></p>
<h2>Superclasses</h2>
<ul><xsl:for-each select="superClasses/class"><li><xsl:value-of select="name"/></li></xsl:for-each></ul>
<h2>Interfaces</h2>
<ul><xsl:for-each select="superInterfaces/class"><li><xsl:value-of select="name"/></li></xsl:for-each></ul>
<h2>Inner classes</h2>
<ul><xsl:for-each select="internalClasses/namedInternalClasses/class"><li><xsl:value-of select="name"/></li></xsl:for-each></ul>
<h2>Anonymous classes</h2>
<ul><xsl:for-each select="internalClasses/anonymousInternalClasses/class"><li><xsl:value-of select="name"/></li></xsl:for-each></ul>
<h2>Fields</h2>
<ul><xsl:for-each select="fields/field"><li><xsl:value-of select="type"/><xsl:text> </xsl:text><xsl:value-of select="name"/><xsl:if test="value"><xsl:text> = </xsl:text><xsl:value-of select="value"/></xsl:if></li></xsl:for-each></ul>
<h2>Constructors</h2>
<ul><xsl:for-each select="constructors/constructor"><li><xsl:value-of select="/class/name"/><xsl:call-template name="params"/></li></xsl:for-each></ul>
<h2>Methods</h2>
<ul><xsl:for-each select="methods/method"><li><xsl:value-of select="returnType"/><xsl:text> </xsl:text><xsl:value-of select="name"/><xsl:call-template name="params"/></li></xsl:for-each></ul>
</body>
</html>
</xsl:template>

<xsl:template name="params">
<xsl:text>(</xsl:text>
<xsl:for-each select="params/param">
<xsl:value-of select="type"/><xsl:if test="position()!=last()"><xsl:text>, </xsl:text></xsl:if>
</xsl:for-each>
<xsl:text>)</xsl:text>
<xsl:for-each select="thrownExceptions/exception">
<xsl:choose><xsl:when test="position()=1"><xsl:text> throws </xsl:text></xsl:when><xsl:otherwise><xsl:text>, </xsl:text></xsl:otherwise></xsl:choose>
<xsl:value-of select="type"/>
</xsl:for-each>
</xsl:template>

</xsl:stylesheet>
